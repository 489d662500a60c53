import java.net.URL;
import java.net.URLConnection;

/* trieda sluzi na posielanie vypocitanej velicny
   U a D na server, pomocou url Stringu. Ked je parameter pwm
   zapisany v url spravnom tvare(int), posle subor na server */
public class Send
{
  public void sendU(float p_U, float p_D, String p_WattUrl)
  {
    // Scaled by 10 and truncated toward zero; U=45.37 and D=10.0 give 453+100=553.
    int tm_fU = (int)(p_U * 10); //pwm zasahu
    int tm_fD = (int)(p_D * 10); //pwm disturbancie
    int tm_fUD = tm_fD + tm_fU; //pwm zasahu + disturbancie
    // The sum is kept in 0..1000, meaning U+D within 0..100.
    if (tm_fUD > 1000) tm_fUD = 1000; //upper bound
    if (tm_fUD < 0) tm_fUD = 0;  //bottom bound
    String textU = Integer.toString(tm_fUD); //string
    String text = p_WattUrl + "/b.htm?A09=" + textU; // datovy text -- u
    try
    {
      URL url = new URL(text);
      URLConnection con = url.openConnection();

      // Opening the stream sends the request; the response body is not read, the stream is closed.
      con.getInputStream().close();

      System.out.println("OK:" + text);
    }
    catch (Exception e)
    {
      // Any failure is only printed and the value is not resent.
      System.out.println("CHYBA:" + text);
    }

  }
}
