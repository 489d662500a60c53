/*
 * Keeps the last POINTS value pairs in two parallel arrays, oldest at index 0, and paints each
 * series as a polyline scaled by the inherited range. addValues and paint share the lock, so a
 * paint never sees a half-done shift.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

/* graf dvoch velicin v case: kazdy krok Engine prida dvojicu hodnot,
   najstarsie odchadzaju vlavo */
class Graph extends RangeCanvas {
   static final int POINTS = 240; // steps shown across the width

   private final String m_Name1, m_Name2;
   private final Color m_Color1, m_Color2;
   private final float[] m_Values1 = new float[POINTS], m_Values2 = new float[POINTS];
   private int m_nCount = 0;

   Graph(String name1, Color color1, String name2, Color color2, float min, float max) {
      super(min, max);
      m_Name1 = name1; m_Color1 = color1;
      m_Name2 = name2; m_Color2 = color2;
   }

   public synchronized void addValues(float value1, float value2) {
      // When full, both arrays shift left one slot, dropping the oldest pair so the new one lands
      // at index POINTS − 1.
      if (m_nCount == POINTS) {
         System.arraycopy(m_Values1, 1, m_Values1, 0, POINTS - 1);
         System.arraycopy(m_Values2, 1, m_Values2, 0, POINTS - 1);
         m_nCount--;
      }
      m_Values1[m_nCount] = value1;
      m_Values2[m_nCount] = value2;
      m_nCount++;
      repaint();
   }

   public synchronized void paint(Graphics g) {
      Dimension d = getSize();
      g.setColor(Color.white);
      g.fillRect(0, 0, d.width, d.height);
      g.setColor(Color.lightGray);
      g.drawRect(0, 0, d.width - 1, d.height - 1);
      // The zero line is drawn only when the range spans zero, as D's −50..50 does.
      if (m_fMin < 0 && m_fMax > 0) g.drawLine(0, toY(0, d.height), d.width, toY(0, d.height));
      g.setColor(Color.gray);
      g.drawString(Float.toString(m_fMax), 4, 12);
      g.drawString(Float.toString(m_fMin), 4, d.height - 4);
      Plot(g, m_Values1, m_Color1, m_Name1, d, 60);
      Plot(g, m_Values2, m_Color2, m_Name2, d, 30);
   }

   private void Plot(Graphics g, float[] values, Color color, String name, Dimension d, int legend) {
      g.setColor(color);
      g.drawString(name, d.width - legend, 12);
      // Segment i joins points i − 1 and i; on a 620 px graph point 1 sits at x = 620 / 240 = 2.
      for (int i = 1; i < m_nCount; i++)
         g.drawLine((i - 1) * d.width / POINTS, toY(values[i - 1], d.height),
                    i * d.width / POINTS, toY(values[i], d.height));
   }
}
