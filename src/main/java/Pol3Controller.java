/**
 * Three-position variant: a dead zone of ±Necit around W adds a middle state that outputs Ustr,
 * with Hyst widening each edge.
 */
class Pol3Controller extends Pol2Controller {
    float m_fUstr;
    float m_fNecit;

    public void Reset()
    {
        super.Reset();
        m_fUstr = 0.0f;
        m_fNecit = 0.0f;
    }

    public void setUstr(float Value)
    {
        m_fUstr = Value;
    }

    public void setNecit(float Value)
    {
        m_fNecit = Value;
    }

    public void setY(float Y)
    {
        m_fY = Y;
        if (m_fY < m_fW - m_fNecit - m_fHyst) m_OutputControll = 1;
        if (m_fY > m_fW + m_fNecit + m_fHyst) m_OutputControll = -1;
        // Between outer and inner thresholds the state holds; e.g. W=20, Necit=2, Hyst=0.5: Y=17
        // gives +1, Y=18.2 keeps it, Y=18.6 gives 0.
        if (m_fY > m_fW - m_fNecit + m_fHyst && m_fY < m_fW + m_fNecit - m_fHyst)
            m_OutputControll = 0;
    }

    public float getU()
    {
        float u;
        if (m_OutputControll > 0) u = m_fUmax;
        else
        if (m_OutputControll < 0) u = m_fUmin;
        else u = m_fUstr;

        return (u < min_y)? min_y:(u > max_y)? max_y:u;
    }
}
