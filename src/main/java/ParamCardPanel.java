/*
 * Holds one card per controller mode in a CardLayout, each a null-layout panel whose labelled
 * fields CreateControls lays out in rows. The MANUAL card also carries the U course buttons, and
 * VYPNUTO stays empty. The fields are kept as members so their texts can be read and reset;
 * ResetControls writes the DEF_ strings into them and so needs CreateControls to have run first.
 */
import java.awt.Button;
import java.awt.CardLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;

/* karty s parametrami regulacnych metod, jedna pre kazdu polozku
   vyberu v ParamPanelControls a pod tym istym menom. Enter v poli
   posle hodnotu regulatoru (Screen.handleEvent) */
class ParamCardPanel extends Panel {
   TextField T_P_R0;
   TextField T_I_Ti;
   TextField T_PI_R0, T_PI_Ti;
   TextField T_PD_R0, T_PD_Td;
   TextField T_PID_R0, T_PID_Ti, T_PID_Td;
   TextField T_2POL_Hyst, T_2POL_Umax, T_2POL_Umin;
   TextField T_3POL_Hyst, T_3POL_Necit, T_3POL_Umax, T_3POL_Ustr, T_3POL_Umin;
   TextField T_MAN_du;
   Button IDC_BUTTON_AUTOU, IDC_BUTTON_SHOWU;

   // Start values of the fields, filled by Screen.SetDefaults.
   String DEF_P_R0 = "";
   String DEF_I_Ti = "";
   String DEF_PI_R0 = "", DEF_PI_Ti = "";
   String DEF_PD_R0 = "", DEF_PD_Td = "";
   String DEF_PID_R0 = "", DEF_PID_Ti = "", DEF_PID_Td = "";
   String DEF_2POL_Hyst = "", DEF_2POL_Umax = "", DEF_2POL_Umin = "";
   String DEF_3POL_Hyst = "", DEF_3POL_Necit = "", DEF_3POL_Umax = "", DEF_3POL_Ustr = "", DEF_3POL_Umin = "";

   // A dialog unit is two pixels: the 640 x 600 applet is 320 x 300 units.
   ParamCardPanel(Container parent, int dlu_w, int dlu_h) {
      // Only one card shows at a time; the names given in Card are the keys for showing one.
      setLayout(new CardLayout());
      // E.g. 220 x 130 units give 440 x 260 pixels, the bounds the system panel gets.
      setSize(dlu_w * 2, dlu_h * 2);
   }

   public void CreateControls() {
      Panel card = Card("P");
      T_P_R0 = Field(card, "Zesílení R0");

      card = Card("I");
      T_I_Ti = Field(card, "Integrační konstanta Ti [s]");

      card = Card("PI");
      T_PI_R0 = Field(card, "Zesílení R0");
      T_PI_Ti = Field(card, "Integrační konstanta Ti [s]");

      card = Card("PD");
      T_PD_R0 = Field(card, "Zesílení R0");
      T_PD_Td = Field(card, "Derivační konstanta Td [s]");

      card = Card("PID");
      T_PID_R0 = Field(card, "Zesílení R0");
      T_PID_Ti = Field(card, "Integrační konstanta Ti [s]");
      T_PID_Td = Field(card, "Derivační konstanta Td [s]");

      card = Card("2-POL");
      T_2POL_Hyst = Field(card, "Hystereze");
      T_2POL_Umax = Field(card, "Umax [%]");
      T_2POL_Umin = Field(card, "Umin [%]");

      card = Card("3-POL");
      T_3POL_Hyst = Field(card, "Hystereze");
      T_3POL_Necit = Field(card, "Necitlivost");
      T_3POL_Umax = Field(card, "Umax [%]");
      T_3POL_Ustr = Field(card, "Ustř [%]");
      T_3POL_Umin = Field(card, "Umin [%]");

      // The field takes row 0, so the label and both buttons are placed side by side on row 1.
      card = Card("MANUAL");
      T_MAN_du = Field(card, "Akční veličina U [%]");
      Place(card, new Label("Průběh U"), 0, 1, 180);
      IDC_BUTTON_AUTOU = (Button)Place(card, new Button("Auto"), 190, 1, 70);
      IDC_BUTTON_SHOWU = (Button)Place(card, new Button("Průběh"), 270, 1, 70);

      Card("VYPNUTO");
   }

   // Returns every parameter field to its DEF_ value and the manual U to 0.
   void ResetControls() {
      T_P_R0.setText(DEF_P_R0);
      T_I_Ti.setText(DEF_I_Ti);
      T_PI_R0.setText(DEF_PI_R0);
      T_PI_Ti.setText(DEF_PI_Ti);
      T_PD_R0.setText(DEF_PD_R0);
      T_PD_Td.setText(DEF_PD_Td);
      T_PID_R0.setText(DEF_PID_R0);
      T_PID_Ti.setText(DEF_PID_Ti);
      T_PID_Td.setText(DEF_PID_Td);
      T_2POL_Hyst.setText(DEF_2POL_Hyst);
      T_2POL_Umax.setText(DEF_2POL_Umax);
      T_2POL_Umin.setText(DEF_2POL_Umin);
      T_3POL_Hyst.setText(DEF_3POL_Hyst);
      T_3POL_Necit.setText(DEF_3POL_Necit);
      T_3POL_Umax.setText(DEF_3POL_Umax);
      T_3POL_Ustr.setText(DEF_3POL_Ustr);
      T_3POL_Umin.setText(DEF_3POL_Umin);
      // The manual U has no DEF_ value and always returns to 0.
      T_MAN_du.setText("0");
   }

   private Panel Card(String name) {
      // No layout manager, so the bounds from Place hold.
      Panel card = new Panel(null);
      add(name, card);
      return card;
   }

   // A labelled field on the next row of the card.
   private TextField Field(Panel card, String label) {
      // Each Field adds a label and a field, so half the component count is the next row: the
      // third PID field finds 4 components and goes on row 2. Components added to a card before a
      // Field by other means would shift its row.
      int row = card.getComponentCount() / 2;
      Place(card, new Label(label), 0, row, 180);
      return (TextField)Place(card, new TextField(8), 190, row, 80);
   }

   private static Component Place(Panel card, Component c, int x, int row, int w) {
      // Row r sits at y = 10 + 32 r, so 24-pixel-high components leave 8 pixels between rows; row
      // 2 is at y = 74.
      c.setBounds(10 + x, 10 + row * 32, w, 24);
      card.add(c);
      return c;
   }
}
