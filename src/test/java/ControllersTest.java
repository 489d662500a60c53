/*
 * Checks each controller's output over a few steps against values worked out by hand with T = 0.5
 * s, including clamping and the state carried between calls.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;

// Each controller stepped as the engine steps it: setW, setY, then getU once a step.
public class ControllersTest {

   static float step(AbstractController c, float w, float y) {
      c.setW(w);
      c.setY(y);
      return c.getU();
   }

   @Test
   public void pClampsToZeroAndHundred() {
      PController p = new PController();
      p.Reset();
      p.setR0(0.5f);
      // e = 50 − 10 = 40 and 0.5 × 40 = 20; then e = −40 gives −20, clamped to 0; with R0 = 10,
      // 400 is clamped to 100.
      assertEquals(20f, step(p, 50, 10), 1e-4);
      assertEquals(0f, step(p, 10, 50), 1e-4);
      p.setR0(10f);
      assertEquals(100f, step(p, 50, 10), 1e-4);
   }

   @Test
   public void iSumsOncePerStepUntilReset() {
      IController i = new IController();
      i.Reset();
      i.setTi(2f);
      // Sum 40 × 0.5 = 20 over Ti = 2 gives 10, then 40 / 2 = 20; Reset also zeroes Ti, hence
      // setTi again.
      assertEquals(10f, step(i, 50, 10), 1e-4);
      assertEquals(20f, step(i, 50, 10), 1e-4);
      i.Reset();
      i.setTi(2f);
      assertEquals(10f, step(i, 50, 10), 1e-4);
   }

   @Test
   public void piPdAndPidAddTheirParts() {
      PIController pi = new PIController();
      pi.Reset();
      pi.setR0(0.5f);
      pi.setTi(2f);
      // 0.5 × (40 + 10) = 25, then 0.5 × (40 + 20) = 30.
      assertEquals(25f, step(pi, 50, 10), 1e-4);
      assertEquals(30f, step(pi, 50, 10), 1e-4);

      PDController pd = new PDController();
      pd.Reset();
      pd.setR0(0.5f);
      pd.setTd(1f);
      // The first D part is 1 × (40 − 0) / 0.5 = 80, so 0.5 × (40 + 80) = 60; with e unchanged it
      // is 0, giving 20.
      assertEquals(60f, step(pd, 50, 10), 1e-4);
      assertEquals(20f, step(pd, 50, 10), 1e-4);

      PIDController pid = new PIDController();
      pid.Reset();
      pid.setR0(0.5f);
      pid.setTi(2f);
      pid.setTd(1f);
      // 0.5 × (40 + 10 + 80) = 65, then 0.5 × (40 + 20 + 0) = 30.
      assertEquals(65f, step(pid, 50, 10), 1e-4);
      assertEquals(30f, step(pid, 50, 10), 1e-4);
   }

   @Test
   public void manualIsClamped() {
      ManualController m = new ManualController();
      m.Reset();
      m.setValue(150f);
      assertEquals(100f, step(m, 0, 0), 1e-4);
      m.setValue(-5f);
      assertEquals(0f, step(m, 0, 0), 1e-4);
   }

   @Test
   public void twoPointKeepsItsStateWithinTheHysteresis() {
      Pol2Controller c = new Pol2Controller();
      c.Reset();
      c.setHyst(1f);
      c.setUmax(80f);
      c.setUmin(10f);
      assertEquals(80f, step(c, 20, 18.9f), 1e-4);
      assertEquals(80f, step(c, 20, 20.5f), 1e-4);
      assertEquals(10f, step(c, 20, 21f), 1e-4);
      assertEquals(10f, step(c, 20, 19.5f), 1e-4);
   }

   @Test
   public void threePointHoldsUstrInTheDeadZone() {
      Pol3Controller c = new Pol3Controller();
      c.Reset();
      c.setHyst(0.5f);
      c.setNecit(2f);
      c.setUmax(80f);
      c.setUstr(40f);
      c.setUmin(10f);
      // Expected for e = 3, 2, 0, −2, −3: Umax, Umax, Ustr, Ustr, Umin.
      assertEquals(80f, step(c, 20, 17f), 1e-4);
      assertEquals(80f, step(c, 20, 18f), 1e-4);
      assertEquals(40f, step(c, 20, 20f), 1e-4);
      assertEquals(40f, step(c, 20, 22f), 1e-4);
      assertEquals(10f, step(c, 20, 23f), 1e-4);
   }
}
