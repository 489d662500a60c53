/* rucne riadenie: akcny zasah U zadava obsluha */
class ManualController extends AbstractController {
    float m_fValue;

    public void Reset()
    {
        super.Reset();
        m_fValue = 0.0f;
    }

    public void setValue(float Value)
    {
        m_fValue = Value;
    }

    public float getU()
    {
        return clamp(m_fValue);
    }
}
