import java.awt.Event;
import java.awt.Frame;

 /* nadefinovana vlastna frame, tktoru je mozne korektne
   zavriet pomocou krizika  */
//funguje
class ScreenFrame extends Frame {

   public ScreenFrame(String str) {
      super(str);
   }   

   //umozkuje korektne zavriet program pomocou krizika
   public boolean handleEvent (Event evt) {
      switch (evt.id) {
         case Event.WINDOW_DESTROY:
            // Closing the window frees the frame and then ends the whole JVM.
            dispose();
            System.exit (0);
            return true;

         default:
            return super.handleEvent (evt);
      }
   }
}
