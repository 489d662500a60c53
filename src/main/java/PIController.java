/* PI regulator: u = R0 * (e + 1/Ti * integral(e dt)) */
class PIController extends PController {

    public void setTi(float Value)
    {
        m_fTi = Value;
    }

    public float getU()
    {
        float e = m_fW - m_fY;
        return clamp(m_fR0 * (e + integral(e)));
    }
}
