import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

/* regulovana sustava - ohrievac v zariadeni na WattUrl. Drzi akcny zasah U
   a poruchu D, ktore ConnectThread posiela do zariadenia, a regulovanu
   velicinu Y, ktoru z neho cita; kresli sustavu s tymito hodnotami */
class AnalogSystem extends Canvas {
   private final String m_Modell;
   private volatile float m_fU = 0, m_fD = 0, m_fY = 0;

   AnalogSystem(String modell) {
      m_Modell = modell;
   }

   public float get_U() { return m_fU; }
   public float get_D() { return m_fD; }
   public float get_Y() { return m_fY; }

   public void set_U(float U) { m_fU = U; repaint(); }
   public void set_D(float D) { m_fD = D; repaint(); }
   public void set_Y(float Y) { m_fY = Y; repaint(); }

   public void paint(Graphics g) {
      Dimension d = getSize();
      float u = m_fU, dist = m_fD, y = m_fY;
      g.setColor(Color.white);
      g.fillRect(0, 0, d.width, d.height);
      g.setColor(Color.black);
      g.drawString(m_Modell, 10, 16);

      // The chamber with the heating coil, redder the more power U + D it gets.
      int x0 = 40, y0 = 40, w = d.width - 200, h = d.height - 70;
      g.drawRect(x0, y0, w, h);
      float power = Math.max(0, Math.min(100, u + dist)) / 100;
      g.setColor(new Color(128 + (int)(127 * power), (int)(128 * (1 - power)), (int)(128 * (1 - power))));
      for (int i = 0; i < 8; i++)
         g.drawLine(x0 + 20 + i * (w - 40) / 8, y0 + h - 20, x0 + 20 + (2 * i + 1) * (w - 40) / 16, y0 + h - 40);
      for (int i = 0; i < 8; i++)
         g.drawLine(x0 + 20 + (2 * i + 1) * (w - 40) / 16, y0 + h - 40, x0 + 20 + (i + 1) * (w - 40) / 8, y0 + h - 20);

      // The thermometer: Y on a 0..100 scale.
      int tx = x0 + w + 30, ty = y0, th = h - 20;
      g.setColor(Color.black);
      g.drawRect(tx, ty, 12, th);
      g.drawOval(tx - 4, ty + th - 2, 20, 20);
      g.setColor(Color.red);
      int level = (int)(th * Math.max(0, Math.min(100, y)) / 100);
      g.fillRect(tx + 1, ty + th - level, 11, level);
      g.fillOval(tx - 3, ty + th - 1, 19, 19);

      g.setColor(Color.black);
      g.drawString("U = " + Round(u) + " %", x0 + 10, y0 + 20);
      g.drawString("D = " + Round(dist) + " %", x0 + 10, y0 + 40);
      g.drawString("Y = " + Round(y) + " °C", tx + 30, ty + th);
   }

   static float Round(float value) {
      return Math.round(value * 10) / 10f;
   }
}
