import java.awt.TextField;

/* editacne pole, ktore sa da prepnut na zobrazovanie hodnoty,
   ktoru tam zapisuje Engine */
class DisplayField extends TextField {

   DisplayField() {
      super(6);
   }

   // true makes the field a read-only display, false makes it editable again.
   public void setDisplayMode(boolean bDisplay) {
      setEditable(!bDisplay);
   }
}
