/*
 * All tests share one Screen built once in build, so the W, D, controller choice and toggles that
 * one test leaves behind meet the next; several tests press toggles twice or set D back for that
 * reason. Private members are read by reflection. The screen sits in a shown Frame so its
 * components have real sizes.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.Component;
import java.awt.Event;
import java.awt.Frame;
import java.awt.TextField;
import java.lang.reflect.Field;
import java.net.URL;
import java.util.Map;
import org.junit.BeforeClass;
import org.junit.Test;

// The screen that Screen.init builds, driven by the events its controls post. The engine's own
// thread is stopped, so the tests take its steps; Y comes from a device on localhost.
public class ScreenTest {
   static TestDevice device;
   static Screen screen;
   static IDD_DIALOG1 ctrls;
   static AnalogSystem plant;

   // What an applet host hands the applet: its parameters.
   static class Stub implements AppletStub {
      final Map<String, String> params;
      Stub(Map<String, String> params) { this.params = params; }
      public boolean isActive() { return true; }
      public URL getDocumentBase() { return null; }
      public URL getCodeBase() { return null; }
      public String getParameter(String name) { return params.get(name); }
      public AppletContext getAppletContext() { return null; }
      public void appletResize(int width, int height) { }
   }

   @BeforeClass
   public static void build() throws Exception {
      device = new TestDevice();
      device.val = "101";
      screen = new Screen();
      // PIR0 and UMax must reach the PI field, the PI controller and the top of the U grid, as the
      // first test checks.
      screen.setStub(new Stub(Map.of("WattUrl", device.url(), "PIR0", "1.5", "UMax", "80")));
      screen.init();
      screen.start();
      // The engine thread is stopped right after start, so from here only the tests call Step.
      screen.m_engine.stop();
      Frame frame = new Frame("Screen");
      frame.add("Center", screen);
      frame.setSize(660, 640);
      // Showing the frame gives the Grid a width; with width 0 the drag loop in the auto U test
      // would not run.
      frame.setVisible(true);
      ctrls = (IDD_DIALOG1)field(screen, "ctrls");
      plant = ctrls.IDC_SYSTEM_PANEL.IDC_SOUSTAVA;
      // Waits up to 100 × 50 ms = 5 s for the plant's Y to reach 10, the Y the P test works from;
      // it does not fail if Y never gets there.
      for (int i = 0; i < 100 && plant.get_Y() != 10f; i++) Thread.sleep(50);
   }

   /**
    * getDeclaredField finds only fields declared in the owner's own class.
    */
   static Object field(Object owner, String name) throws Exception {
      Field f = owner.getClass().getDeclaredField(name);
      f.setAccessible(true);
      return f.get(owner);
   }

   static void enter(TextField f, String text) {
      f.setText(text);
      // The same action event that an Enter in the field posts, with its text as the argument.
      f.postEvent(new Event(f, Event.ACTION_EVENT, text));
   }

   static void press(Component c) {
      c.postEvent(new Event(c, Event.ACTION_EVENT, null));
   }

   @Test
   public void theHostsParametersReachTheFieldsAndControllers() throws Exception {
      assertEquals("1.5", ctrls.IDC_PARAMETRY.Tabs.T_PI_R0.getText());
      assertEquals(1.5f, ((PIController)field(screen, "m_PIReg")).m_fR0, 0);
      assertEquals(80f, ctrls.IDC_GRAPH_PANEL.IDC_GRID3.m_fMax, 0);
   }

   @Test
   public void wAndDAreClampedInTheirFields() {
      // W is held to 0..100 and D to −50..50, and the field shows the clamped value.
      enter(ctrls.IDC_EDIT_W, "120");
      assertEquals("100.0", ctrls.IDC_EDIT_W.getText());
      enter(ctrls.IDC_EDIT_D, "-70");
      assertEquals("-50.0", ctrls.IDC_EDIT_D.getText());
      enter(ctrls.IDC_EDIT_D, "0");
   }

   @Test
   public void enterInAParameterFieldReachesItsController() throws Exception {
      enter(ctrls.IDC_PARAMETRY.Tabs.T_PID_Td, "3");
      assertEquals(3f, ((PIDController)field(screen, "m_PIDReg")).m_fTd, 0);
   }

   @Test
   public void paramsAndCoursesSwitchBackAndForth() {
      press(ctrls.IDC_BUTTON_PARAMS);
      assertTrue(ctrls.IDC_SYSTEM_PANEL.m_bParamsVisible);
      assertEquals("Vizual.", ctrls.IDC_BUTTON_PARAMS.getLabel());
      press(ctrls.IDC_BUTTON_PARAMS);
      assertFalse(ctrls.IDC_SYSTEM_PANEL.m_bParamsVisible);

      press(ctrls.IDC_BUTTON_NASTAV_W);
      assertFalse(ctrls.IDC_GRAPH_PANEL.m_bGraphsOn);
      assertEquals("Grafy", ctrls.IDC_PARAMETRY.Tabs.IDC_BUTTON_SHOWU.getLabel());
      // ShowW and ShowU flip one shared flag, so this press returns to the graphs instead of
      // opening the U course.
      press(ctrls.IDC_PARAMETRY.Tabs.IDC_BUTTON_SHOWU);
      assertTrue(ctrls.IDC_GRAPH_PANEL.m_bGraphsOn);
      assertEquals("Průběh", ctrls.IDC_BUTTON_NASTAV_W.getLabel());
   }

   @Test
   public void pRegulatesPauseHoldsAndResetSwitchesOff() {
      // Posting an event does not check the radio, so its state is set first.
      ctrls.IDC_RADIO_P.setState(true);
      press(ctrls.IDC_RADIO_P);
      enter(ctrls.IDC_EDIT_W, "50");
      screen.m_engine.Step();
      // With Y = 10 and W = 50, e = 40, and U = 20 is expected.
      assertEquals(20f, plant.get_U(), 1e-4);
      assertEquals("20.0", ctrls.IDC_LABEL_U.getText());

      press(ctrls.IDC_BUTTON_STOP);
      enter(ctrls.IDC_EDIT_W, "90");
      screen.m_engine.Step();
      // Stop pauses the engine, so the new W has no effect and U stays 20; the second press
      // resumes.
      assertEquals(20f, plant.get_U(), 1e-4);
      press(ctrls.IDC_BUTTON_STOP);
      assertEquals("Stop", ctrls.IDC_BUTTON_STOP.getLabel());

      enter(ctrls.IDC_EDIT_D, "20");
      press(ctrls.IDC_BUTTON_RESET);
      screen.m_engine.Step();
      assertEquals(0f, plant.get_U(), 0);
      assertEquals(0f, plant.get_D(), 0);
      assertTrue(ctrls.IDC_RADIO_VYP.getState());
   }

   @Test
   public void autoUFollowsTheDrawnCourse() {
      Grid grid = ctrls.IDC_GRAPH_PANEL.IDC_GRID3;
      int h = grid.getSize().height;
      // Drags across every fourth pixel at the height of 40, setting each step; toValue rounds to
      // hundredths of the range, which brings the value back to 40.
      for (int x = 0; x < grid.getSize().width; x += 4) grid.mouseDrag(null, x, grid.toY(40, h));
      press(ctrls.IDC_PARAMETRY.Tabs.IDC_BUTTON_AUTOU);
      screen.m_engine.Step();
      // Auto U stays on for this one Step only and is off again before the check.
      press(ctrls.IDC_PARAMETRY.Tabs.IDC_BUTTON_AUTOU);
      assertEquals(40f, plant.get_U(), 1e-4);
   }

   @Test
   public void destroyEndsTheNetworkThread() throws Exception {
      Screen other = new Screen();
      other.setStub(new Stub(Map.of("WattUrl", device.url())));
      other.init();
      other.destroy();
      // Waits up to 40 × 50 ms = 2 s; only the shared screen's thread should remain.
      for (int i = 0; i < 40 && networkThreads() > 1; i++) Thread.sleep(50);
      assertEquals(1, networkThreads());
   }

   static long networkThreads() {
      return Thread.getAllStackTraces().keySet().stream().filter(t -> t instanceof Screen.ConnectThread).count();
   }
}
