/* integracny regulator: u = 1/Ti * integral(e dt) */
class IController extends AbstractController {
    float m_fTi;

    public void Reset()
    {
        super.Reset();
        m_fTi = 0.0f;
    }

    public void setTi(float Value)
    {
        m_fTi = Value;
    }

    public float getU()
    {
        return clamp(integral(m_fW - m_fY) / m_fTi);
    }
}
