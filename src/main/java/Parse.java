import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

/* spracovava z dostaneho Url zo servera iba xml subory,
  ktore obsahuju nart. Y = Ti(Teho - Tehi) a nastavuje Y regulatora */
// funguje
public class Parse
{
  /**
   * Keeps its previous value when the request fails or no <val> line is found.
   */
  public float fy = 0;

  /* funcia spracuje z daneho url /aninp.xml xml subor a nastavuje
  float fy na hodnotu Y v regulatore */
  public void doParse(String p_WattUrl)
  {
    String inputLine = null; //zadany a spracovany zo servera
    String text;  //cesta ku .xml
    String tmpLine = ""; //string tmp
    int i;
    // The base address is given without the file name, which is appended here.
    text = p_WattUrl + "/aninp.xml";

    boolean hotovo = false;

    try
    {
      URL url = new URL(text);
      URLConnection con = url.openConnection();
      BufferedReader textCely = new BufferedReader(new InputStreamReader(con.getInputStream()));

      // precitaj aninp.xml pokial nie je hotovo
      while ((!hotovo) && ((inputLine = textCely.readLine()) != null))
      {
        // hladaj < val > ktory obsahuje aktualnu hodnotu Y
        if (inputLine.contains("<val>"))
        {
          tmpLine = inputLine;
          // Only the first line containing <val> is used; the rest of the file is not read.
          hotovo = true;
        }
      }
      textCely.close();

    }
    catch (MalformedURLException e)
    {
      System.out.println("Invalid URL " + text + ": " + e.getMessage());
    }
    catch (IOException e)
    {
      System.out.println("Unable to execute " + text + ": " + e.getMessage());

    }

    //spracuj zadany riadok <val> a nastav Y reg.
    if (hotovo == true)
    {
      // The number must sit on the same line, after the first '>', and be closed by '<'; otherwise
      // charAt throws StringIndexOutOfBoundsException.
      i = 0;
      String sy = "";

      //skoc znak po znak do .xml kym nenajdes >
      while (tmpLine.charAt(i) != '>') i++;

      //skoc na 1. znak po >
      i++;

      //skoc medzery za > ak nejake su
      while (tmpLine.charAt(i) == ' ') i++;

      //konvertuj string v zatvorkach na float
      while (tmpLine.charAt(i) != '<')
      {
        sy = sy + tmpLine.charAt(i);
        i++;
      }

      //pretypuj String na float
      fy = Float.valueOf(sy);

      //osetri prevod K na degC 200degC pri 1 stupni prejde na 0 --> poriesene problematicky
      if (fy > 0) fy = fy - 1;
      // Example: "2051" becomes 2050 and then 205.0; "0" stays 0.0; "-5" is not decremented and
      // becomes -0.5.
      fy = fy / 10;
    }
  }
}
