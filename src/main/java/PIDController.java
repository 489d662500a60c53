/* PID regulator: u = R0 * (e + 1/Ti * integral(e dt) + Td * de/dt) */
class PIDController extends PIController {

    public void setTd(float Value)
    {
        m_fTd = Value;
    }

    public float getU()
    {
        float e = m_fW - m_fY;
        return clamp(m_fR0 * (e + integral(e) + derivative(e)));
    }
}
