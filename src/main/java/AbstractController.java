/* spolocny zaklad vsetkych regulatorov: zadana hodnota W, regulovana
   velicina Y, obmedzenie akcneho zasahu U a perioda vzorkovania */
abstract class AbstractController {
    // Sampling period in seconds: the engine steps once per period, and the I and D parts
    // integrate and differentiate over it.
    static final float T = 0.5f;

    // U is a percentage: Send turns U+D in 0..100 into A09 0..1000.
    float min_y = 0.0f, max_y = 100.0f;
    float m_fW, m_fY;
    float m_fTi, m_fTd; // integral and derivative times of the I and D parts
    float m_fSum;       // integral of e over the steps so far
    float m_fLastE;     // e of the previous step

    public void Reset()
    {
        m_fW = 0.0f; m_fY = 0.0f;
        m_fTi = 0.0f; m_fTd = 0.0f;
        m_fSum = 0.0f; m_fLastE = 0.0f;
    }

    public void setW(float W)
    {
        m_fW = W;
    }

    public void setY(float Y)
    {
        m_fY = Y;
    }

    public abstract float getU();

    // The I part: advances the integral of e by one sampling step and returns 1/Ti * integral.
    float integral(float e)
    {
        m_fSum += e * T;
        return m_fSum / m_fTi;
    }

    // The D part: Td * de/dt over the last sampling step; keeps e for the next one.
    float derivative(float e)
    {
        float d = m_fTd * (e - m_fLastE) / T;
        m_fLastE = e;
        return d;
    }

    float clamp(float u)
    {
        return (u < min_y)? min_y:(u > max_y)? max_y:u;
    }
}
