/*
 * Creates every control of the screen and puts each at fixed pixel bounds in the parent through
 * Place, which sets the bounds, adds the component and returns it for a cast. CreateControls runs
 * first; ResetControls and any use of the fields need the controls it makes. The parent has to be
 * a Screen, since the plant takes its drawn caption from Screen's m_Modell.
 */
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Component;
import java.awt.Container;
import java.awt.Label;

/* ovladacie prvky obrazovky (dialog IDD_DIALOG1), rozmiestnene
   v rodicovi - applete 640 x 600. Udalosti prvkov idu do Screen.handleEvent */
class IDD_DIALOG1 {
   Container m_Parent;

   Checkbox IDC_RADIO_P, IDC_RADIO_I, IDC_RADIO_PI, IDC_RADIO_PD, IDC_RADIO_PID;
   Checkbox IDC_RADIO_2POL, IDC_RADIO_3POL, IDC_RADIO_MAN, IDC_RADIO_VYP;
   DisplayField IDC_EDIT_W, IDC_EDIT_D;
   Label IDC_LABEL_U, IDC_LABEL_Y;
   Button IDC_BUTTON_NASTAV_W, IDC_BUTTON_AUTO_W, IDC_BUTTON_PARAMS, IDC_BUTTON_STOP, IDC_BUTTON_RESET;
   SystemPanel IDC_SYSTEM_PANEL;
   GraphPanel IDC_GRAPH_PANEL;
   ParamPanel IDC_PARAMETRY;
   private CheckboxGroup m_Group;

   IDD_DIALOG1(Container parent) {
      m_Parent = parent;
   }

   public void CreateControls() {
      // Without a layout manager the parent keeps the bounds Place sets instead of rearranging
      // them.
      m_Parent.setLayout(null);

      // The plant view and, switched with Param., the controller parameters (220 x 130 units).
      IDC_PARAMETRY = new ParamPanel(m_Parent, 220, 130);
      // The parameter panel gets its controls before SystemPanel takes it as its second card.
      IDC_PARAMETRY.CreateControls();
      IDC_SYSTEM_PANEL = new SystemPanel(new AnalogSystem(((Screen)m_Parent).m_Modell), IDC_PARAMETRY);
      Place(IDC_SYSTEM_PANEL, 10, 10, 440, 260);

      // Choice of the controller.
      Place(new Label("Regulátor:"), 470, 10, 160, 20);
      // One group for all nine radios, so checking one unchecks the rest.
      m_Group = new CheckboxGroup();
      // Row r goes to y = 32 + 22 r, so row 8, Vypnuto, sits at 208, above the buttons at 240.
      IDC_RADIO_P = Radio("P", 0);
      IDC_RADIO_I = Radio("I", 1);
      IDC_RADIO_PI = Radio("PI", 2);
      IDC_RADIO_PD = Radio("PD", 3);
      IDC_RADIO_PID = Radio("PID", 4);
      IDC_RADIO_2POL = Radio("2-POL", 5);
      IDC_RADIO_3POL = Radio("3-POL", 6);
      IDC_RADIO_MAN = Radio("Manuální", 7);
      IDC_RADIO_VYP = Radio("Vypnuto", 8);
      m_Group.setSelectedCheckbox(IDC_RADIO_VYP);

      IDC_BUTTON_PARAMS = (Button)Place(new Button("Param."), 460, 240, 56, 26);
      IDC_BUTTON_STOP = (Button)Place(new Button("Stop"), 518, 240, 56, 26);
      IDC_BUTTON_RESET = (Button)Place(new Button("Reset"), 576, 240, 56, 26);

      // W and D, typed or following their courses, and the U and Y read-outs.
      Place(new Label("W [°C]:"), 10, 282, 52, 24);
      IDC_EDIT_W = (DisplayField)Place(new DisplayField(), 62, 282, 60, 24);
      IDC_BUTTON_NASTAV_W = (Button)Place(new Button("Průběh"), 126, 282, 62, 24);
      IDC_BUTTON_AUTO_W = (Button)Place(new Button("Auto"), 192, 282, 50, 24);
      Place(new Label("D [%]:"), 258, 282, 44, 24);
      IDC_EDIT_D = (DisplayField)Place(new DisplayField(), 302, 282, 60, 24);
      Place(new Label("U [%]:"), 380, 282, 44, 24);
      IDC_LABEL_U = (Label)Place(new Label("0.0"), 424, 282, 60, 24);
      Place(new Label("Y [°C]:"), 500, 282, 52, 24);
      IDC_LABEL_Y = (Label)Place(new Label("0.0"), 552, 282, 70, 24);

      // Graphs of W/Y and D/E, or the courses of W, D and U.
      IDC_GRAPH_PANEL = (GraphPanel)Place(new GraphPanel(), 10, 320, 620, 270);
   }

   public void ResetControls() {
      IDC_EDIT_W.setText("0");
      // W may have been switched to a display of the engine's values; reset makes it editable
      // again.
      IDC_EDIT_W.setDisplayMode(false);
      IDC_EDIT_D.setText("0");
      // Back to the off controller, as at creation.
      m_Group.setSelectedCheckbox(IDC_RADIO_VYP);
      IDC_PARAMETRY.Tabs.ResetControls();
      IDC_GRAPH_PANEL.ResetControls();
   }

   private Checkbox Radio(String label, int row) {
      return (Checkbox)Place(new Checkbox(label, m_Group, false), 470, 32 + row * 22, 100, 22);
   }

   /**
    * Returns its argument so callers can cast and store it in one line.
    */
   private Component Place(Component c, int x, int y, int w, int h) {
      c.setBounds(x, y, w, h);
      m_Parent.add(c);
      return c;
   }
}
