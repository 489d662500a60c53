/**
 * Two-position control with hysteresis: setY latches a direction from the measured value against
 * the band W±Hyst, and getU turns it into Umax, Umin, or their midpoint before the first switch,
 * clamped to min_y..max_y.
 */
class Pol2Controller extends AbstractController {
    float m_fHyst;
    float m_fUmax, m_fUmin;
    int m_OutputControll; // ciastocna regulacia +1/0/-1

    public void Reset()
    {
        super.Reset();
        m_fHyst = 0.0f;
        m_fUmax = 0.0f; m_fUmin = 0.0f;
        m_OutputControll = 0;
    }

    public void setY(float Y)
    {
        m_fY = Y;
        // Inside the band neither test fires and the last direction stays; e.g. W=20, Hyst=1: Y=21
        // gives -1, Y=19.5 keeps -1, Y=18.9 gives +1.
        if (m_fY >= m_fW + m_fHyst) m_OutputControll = -1;
        if (m_fY < m_fW - m_fHyst) m_OutputControll = 1;
    }

    public void setW(float W)
    {
        m_fW = W;
        setY(m_fY);
    }

    public void setHyst(float Value)
    {
        m_fHyst = Value;
    }

    public void setUmax(float Value)
    {
        m_fUmax = Value;
    }

    public void setUmin(float Value)
    {
        m_fUmin = Value;
    }

    public float getU()
    {
        float u;
        if (m_OutputControll > 0) u = m_fUmax;
        else
        if (m_OutputControll < 0) u = m_fUmin;
        else u = (m_fUmax + m_fUmin) / 2.0f;

        return (u < min_y)? min_y:(u > max_y)? max_y:u;
    }
}
