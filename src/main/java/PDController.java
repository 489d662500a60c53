/* PD regulator: u = R0 * (e + Td * de/dt) */
class PDController extends PController {

    public void setTd(float Value)
    {
        m_fTd = Value;
    }

    public float getU()
    {
        float e = m_fW - m_fY;
        return clamp(m_fR0 * (e + derivative(e)));
    }
}
