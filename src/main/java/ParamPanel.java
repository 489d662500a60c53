import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Panel;

/* Trieda obsahuje celu cast Parameters, tzn. ParamPanelControls
   a ParamCardPanel
   Dynamicky sa pri zvoleni novej metody regulacie
   vykresluju na frontu idealne stvorce bez parameterov */
//funguje
class ParamPanel extends Panel {
   ParamCardPanel Tabs;
   Panel Controls;

   ParamPanel (Container parent, int dlu_w, int dlu_h) {
      setLayout (new BorderLayout());
      Tabs = new ParamCardPanel (parent, dlu_w, dlu_h);
      // Controls gets Tabs so its Choice can switch the visible card, so Tabs has to be built
      // first.
      Controls = new ParamPanelControls (Tabs);
      add ("Center", Tabs);
      add ("North", Controls);
   }
   
   /**
    * Only the card panel builds controls; the Choice row is complete after construction.
    */
   public void CreateControls() {
      Tabs.CreateControls();
   }
};
