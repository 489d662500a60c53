/*
 * Checks what Send writes to a TestDevice's A09 and what Parse reads from its val.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;

// Send and Parse against a device on localhost.
public class DeviceTest {

   @Test
   public void sendPutsTenTimesUPlusDInA09UpTo1000() throws Exception {
      TestDevice device = new TestDevice();
      Send sender = new Send();
      // (45.37 + 10) × 10 = 553.7, expected as 553.
      sender.sendU(45.37f, 10f, device.url());
      assertEquals("553", device.a09);
      // (95 + 20) × 10 = 1150 is capped at 1000.
      sender.sendU(95f, 20f, device.url());
      assertEquals("1000", device.a09);
      device.server.stop(0);
   }

   @Test
   public void parseReadsValAndKeepsItWhenTheRequestFails() throws Exception {
      TestDevice device = new TestDevice();
      device.val = "2051";
      Parse parser = new Parse();
      parser.doParse(device.url());
      assertEquals(205.0f, parser.fy, 1e-4);
      device.server.stop(0);
      // The server is down, so this request fails and fy keeps 205.
      parser.doParse(device.url());
      assertEquals(205.0f, parser.fy, 1e-4);
   }
}
