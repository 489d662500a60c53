import java.awt.Color;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Graphics;
import java.util.Arrays;

/* priebeh jednej veliciny po krokoch za pevny cas, ktory sa opakuje;
   kliknutie alebo tahanie mysou nastavi hodnotu kroku podla vysky */
class Grid extends RangeCanvas {
   static final int STEPS = 30;         // steps in one period
   static final float STEP_TIME = 4.0f; // seconds a step lasts, so the course repeats every 120 s

   private final String m_Name;
   private final float[] m_Steps = new float[STEPS];

   Grid(String name, float min, float max) {
      super(min, max);
      m_Name = name;
   }

   // Sets the range and makes the course flat at 0, or at the end of the range nearest to it.
   void Reset(float min, float max) {
      setRange(min, max);
      Arrays.fill(m_Steps, (min > 0)? min:(max < 0)? max:0);
   }

   // The value at time t in seconds.
   public float getValue(float t) {
      return m_Steps[(int)(t / STEP_TIME) % STEPS];
   }

   public boolean mouseDown(Event evt, int x, int y) {
      return SetStep(x, y);
   }

   public boolean mouseDrag(Event evt, int x, int y) {
      return SetStep(x, y);
   }

   private boolean SetStep(int x, int y) {
      Dimension d = getSize();
      int i = x * STEPS / d.width;
      if (i >= 0 && i < STEPS) {
         m_Steps[i] = toValue(y, d.height);
         repaint();
      }
      return true;
   }

   public void paint(Graphics g) {
      Dimension d = getSize();
      g.setColor(Color.white);
      g.fillRect(0, 0, d.width, d.height);
      g.setColor(Color.lightGray);
      for (int i = 0; i < STEPS; i++)
         g.drawLine(i * d.width / STEPS, 0, i * d.width / STEPS, d.height);
      g.drawRect(0, 0, d.width - 1, d.height - 1);
      g.setColor(Color.gray);
      g.drawString(Float.toString(m_fMax), 4, 12);
      g.drawString(Float.toString(m_fMin), 4, d.height - 4);
      g.drawString(m_Name + " (" + (int)(STEPS * STEP_TIME) + " s)", d.width - 80, 12);
      g.setColor(Color.blue);
      for (int i = 0; i < STEPS; i++) {
         int y = toY(m_Steps[i], d.height);
         g.fillRect(i * d.width / STEPS, y - 1, d.width / STEPS + 1, 3);
      }
   }
}
