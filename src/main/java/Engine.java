/*
 * Runs the regulation loop on its own thread. Each sampling period Step advances time t and takes
 * W and D as typed or from their grids at t. It takes U from the U grid or the chosen controller,
 * hands U and D to the plant, and feeds the labels and graphs. The setters and Step share the
 * engine's lock, so a change from the event thread lands between two steps.
 */
import java.awt.Label;
import java.awt.TextField;

/* jadro regulacie: kazdu periodu vzorkovania posunie cas o krok, zisti
   akcny zasah zvoleneho regulatora (alebo z priebehu U), nastavi ho sustave
   a zobrazi hodnoty v grafoch a popisoch. Bezi vo vlastnom vlakne od start()
   po stop() */
class Engine implements Runnable {
   private AnalogSystem m_System;
   private Graph m_DEDisplayer, m_WYDisplayer;
   private Grid m_WDataSource, m_DDataSource, m_UDataSource;
   private Label m_LabelU, m_LabelY;
   private TextField m_LabelW, m_LabelD;

   private AbstractController m_Controller = null; // null: regulation off, U = 0
   private float m_fW = 0, m_fD = 0;
   private boolean m_bAutoW = false, m_bAutoU = false, m_bPaused = false;
   private int m_nStep = 0;
   /**
    * Volatile so the loop in run sees the null that stop writes from another thread.
    */
   private volatile Thread m_Thread = null;

   public void SetSystem(AnalogSystem system) { m_System = system; }
   public void SetDEDisplayer(Graph graph) { m_DEDisplayer = graph; }
   public void SetWYDisplayer(Graph graph) { m_WYDisplayer = graph; }
   public void SetWDataSource(Grid grid) { m_WDataSource = grid; }
   public void SetDDataSource(Grid grid) { m_DDataSource = grid; }
   public void SetUDataSource(Grid grid) { m_UDataSource = grid; }
   public void SetLabelU(Label label) { m_LabelU = label; }
   public void SetLabelY(Label label) { m_LabelY = label; }
   public void SetLabelW(TextField field) { m_LabelW = field; }
   public void SetLabelD(TextField field) { m_LabelD = field; }

   public synchronized void SetController(AbstractController controller) { m_Controller = controller; }
   public synchronized void SetW(float W) { m_fW = W; }
   public synchronized void SetD(float D) { m_fD = D; }
   public synchronized void SetAutoW(boolean bAuto) { m_bAutoW = bAuto; }
   public synchronized void SetAutoU(boolean bAuto) { m_bAutoU = bAuto; }
   public synchronized void Pause(boolean bPause) { m_bPaused = bPause; }

   public void start() {
      m_Thread = new Thread(this, "Engine");
      m_Thread.start();
   }

   public void stop() {
      Thread thread = m_Thread;
      m_Thread = null;
      if (thread != null) thread.interrupt();
   }

   public void run() {
      // Ends once stop clears m_Thread, or once a later start replaces it with a newer thread.
      while (m_Thread == Thread.currentThread()) {
         Step();
         try {
            Thread.sleep((long)(AbstractController.T * 1000));
         }
         catch (InterruptedException e) {
            // The interrupt from stop ends the thread at once instead of after the sleep.
            return;
         }
      }
   }

   // One sampling period; while paused, time and the outputs stand still.
   synchronized void Step() {
      if (m_bPaused) return;
      m_nStep++;
      // A paused step returns before the count, so t resumes where it stopped; step 9 gives t =
      // 4.5 s.
      float t = m_nStep * AbstractController.T;

      float w = m_fW, d = m_fD;
      if (m_bAutoW) {
         w = m_WDataSource.getValue(t);
         d = m_DDataSource.getValue(t);
         m_LabelW.setText(Float.toString(w));
         m_LabelD.setText(Float.toString(d));
      }

      // Y is read before this step's U is set, so E and the controller see the plant as it was.
      float y = m_System.get_Y();
      float u = 0;
      // The U course wins over any controller, which is then not stepped, so its integral and last
      // e stay put.
      if (m_bAutoU) {
         u = m_UDataSource.getValue(t);
      }
      else if (m_Controller != null) {
         m_Controller.setW(w);
         m_Controller.setY(y);
         u = m_Controller.getU();
      }

      m_System.set_U(u);
      m_System.set_D(d);
      m_LabelU.setText(Float.toString(AnalogSystem.Round(u)));
      m_LabelY.setText(Float.toString(AnalogSystem.Round(y)));
      m_WYDisplayer.addValues(w, y);
      // E = W − Y, e.g. 50 − 10 = 40.
      m_DEDisplayer.addValues(d, w - y);
   }
}
