import java.awt.CardLayout;
import java.awt.Choice;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.Panel;

/* trieda sluzi na ovladanie dynamickych editacnych
   parametrov reg. metod vo ParamCardPanel.
Kazdy nod (label, editbox, sliderbar) obsahuje oznacenie
   (label) a values (integer, float, boolean) alebo range 
   pre formu stvorcov.
Prepisuje zodpovedajuci prvok v panely pomocou funkcie show(). */

class ParamPanelControls extends Panel {
   ParamCardPanel Tabs;
   
   ParamPanelControls (ParamCardPanel iTabs) {
      Choice c;
   
      Tabs = iTabs;
      setLayout (new  FlowLayout (FlowLayout.LEFT, 10,10));
      c = new Choice();
      c.addItem ("P");
      c.addItem ("I");
      c.addItem ("PI");
      c.addItem ("PD");
      c.addItem ("PID");
      c.addItem ("2-POL");
      c.addItem ("3-POL");
      c.addItem ("MANUAL");
      c.addItem ("VYPNUTO");
      add (c);	
   }

    // ovladanie called from panel
   public boolean action (Event evt, Object arg) {
      // The selected item text is used as the card name, so each item must match the name under
      // which a card was added to Tabs; an unknown name shows nothing new.
      if (evt.target instanceof Choice) ((CardLayout)Tabs.getLayout()).show (Tabs, (String)arg);
      // Returns true for every action, so no action event is passed on to the parent.
      return true;
   }
};
