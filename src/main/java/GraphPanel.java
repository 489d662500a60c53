import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.GridLayout;
import java.awt.Panel;

/* spodna cast obrazovky: grafy W/Y a D/E, alebo priebehy W a D,
   alebo priebeh U, ktore sa prepinaju tlacidlami Průběh/Grafy */
class GraphPanel extends Panel {
   Graph IDC_GRAPH1; // D and E = W - Y
   Graph IDC_GRAPH2; // W and Y
   Grid IDC_GRID1;   // course of W
   Grid IDC_GRID2;   // course of D
   Grid IDC_GRID3;   // course of U
   boolean m_bGraphsOn = true;

   // Ranges of W and of U, filled by Screen.SetDefaults; D is kept within -50..50.
   float DEF_G1_MIN = 0, DEF_G1_MAX = 100;
   float DEF_G3_MIN = 0, DEF_G3_MAX = 100;

   GraphPanel() {
      setLayout(new CardLayout());
      IDC_GRAPH1 = new Graph("D", Color.magenta, "E", Color.red, -50, 50);
      IDC_GRAPH2 = new Graph("W", Color.blue, "Y", new Color(0, 128, 0), DEF_G1_MIN, DEF_G1_MAX);
      IDC_GRID1 = new Grid("W", DEF_G1_MIN, DEF_G1_MAX);
      IDC_GRID2 = new Grid("D", -50, 50);
      IDC_GRID3 = new Grid("U", DEF_G3_MIN, DEF_G3_MAX);
      add("GRAFY", Pair(IDC_GRAPH2, IDC_GRAPH1));
      add("W", Pair(IDC_GRID1, IDC_GRID2));
      add("U", IDC_GRID3);
   }

   private static Panel Pair(Component upper, Component lower) {
      Panel p = new Panel(new GridLayout(2, 1, 0, 6));
      p.add(upper);
      p.add(lower);
      return p;
   }

   // Switches between the graphs and the courses of W and D.
   public void ShowW() {
      Show("W");
   }

   // Switches between the graphs and the course of U.
   public void ShowU() {
      Show("U");
   }

   private void Show(String card) {
      m_bGraphsOn = !m_bGraphsOn;
      ((CardLayout)getLayout()).show(this, m_bGraphsOn ? "GRAFY" : card);
   }

   void ResetControls() {
      IDC_GRAPH2.setRange(DEF_G1_MIN, DEF_G1_MAX);
      IDC_GRID1.Reset(DEF_G1_MIN, DEF_G1_MAX);
      IDC_GRID2.Reset(-50, 50);
      IDC_GRID3.Reset(DEF_G3_MIN, DEF_G3_MAX);
   }
}
