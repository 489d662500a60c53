import java.awt.Canvas;

/* plocha, ktora zobrazuje hodnoty v rozsahu min..max po vyske */
class RangeCanvas extends Canvas {
   float m_fMin, m_fMax;

   RangeCanvas(float min, float max) {
      setRange(min, max);
   }

   void setRange(float min, float max) {
      m_fMin = min;
      m_fMax = max;
      repaint();
   }

   // Height in pixels of a value in a canvas h pixels high; values out of range sit on its edge.
   int toY(float value, int h) {
      float f = (value - m_fMin) / (m_fMax - m_fMin);
      f = (f < 0)? 0:(f > 1)? 1:f;
      return h - 1 - Math.round(f * (h - 1));
   }

   // The value at height y, in hundredths of the range.
   float toValue(int y, int h) {
      float f = (float)(h - 1 - y) / (h - 1);
      f = (f < 0)? 0:(f > 1)? 1:f;
      return m_fMin + (m_fMax - m_fMin) * Math.round(f * 100) / 100f;
   }
}
