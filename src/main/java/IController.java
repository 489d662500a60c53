/* integracny regulator: u = 1/Ti * integral(e dt) */
class IController extends AbstractController {

    public void setTi(float Value)
    {
        m_fTi = Value;
    }

    public float getU()
    {
        return clamp(integral(m_fW - m_fY));
    }
}
