import java.awt.CardLayout;
import java.awt.Panel;

/* horna cast obrazovky s dvoma plochami: zobrazenie sustavy
   a parametre regulatorov, prepina ich tlacidlo Param./Vizual. */
class SystemPanel extends Panel {
   AnalogSystem IDC_SOUSTAVA;
   ParamPanel IDC_PARAMETRY;
   boolean m_bParamsVisible = false;

   SystemPanel(AnalogSystem soustava, ParamPanel parametry) {
      setLayout(new CardLayout());
      IDC_SOUSTAVA = soustava;
      IDC_PARAMETRY = parametry;
      add("SOUSTAVA", IDC_SOUSTAVA);
      add("PARAMETRY", IDC_PARAMETRY);
   }

   public void SwitchDesks() {
      m_bParamsVisible = !m_bParamsVisible;
      ((CardLayout)getLayout()).show(this, m_bParamsVisible ? "PARAMETRY" : "SOUSTAVA");
   }
}
