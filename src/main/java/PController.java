/* proporcionalny regulator: u = R0 * e */
class PController extends AbstractController {
    /**
     * R0 is 0 after Reset, so getU returns 0 until setR0 sets a gain.
     */
    float m_fR0;

    public void Reset()
    {
        super.Reset();
        m_fR0 = 0.0f;
    }

    public void setR0(float Value)
    {
        m_fR0 = Value;
    }

    public float getU()
    {
        return clamp(m_fR0 * (m_fW - m_fY));
    }
}
