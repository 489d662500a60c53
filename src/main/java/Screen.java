/*
 * Runs a control-loop simulation as an applet or, through main, as a standalone window. Tuning
 * values and display settings come from applet parameters or "name=value" arguments, and
 * SetDefaults pushes them into the dialog's parameter tabs, graph panel and controller objects.
 * start builds an Engine wired to the analog system, graphs, grids and labels, and handleEvent
 * forwards edits, controller choices and button presses to the controllers or the engine. A
 * background thread repeatedly sends the system's U and D to a remote address and writes the
 * returned Y back into the same system object. Parameters must be read before init builds the
 * controls, because SetDefaults copies the fields as they stand at that point.
 */
import java.applet.Applet;
import java.awt.Button;
import java.awt.Color;
import java.awt.Event;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.util.StringTokenizer;

public class Screen extends Applet
{
	private static final long serialVersionUID = 7963176532468282552L;

	/**
	 * One controller of each kind is created in init and kept for the applet's life. handleEvent
	 * only changes which one the engine uses, so tuning edits made to a controller persist when
	 * the user switches away and back.
	 */
	private PController m_PReg = null;
	private IController m_IReg = null;
	private PIController m_PIReg = null;
	private PDController m_PDReg = null;
	private PIDController m_PIDReg = null;
	private Pol2Controller m_2POLReg = null;
	private Pol3Controller m_3POLReg = null;
	private ManualController m_ManReg  = null;

	/**
	 * Taken from the system panel in init and shared by three users: the engine, which start wires
	 * to it, and ConnectThread, which reads U and D and writes Y.
	 */
	private AnalogSystem m_Soustava = null;
  	/**
  	 * Null until start creates it, and set back to null by stop, so each start after a stop builds
  	 * and wires a fresh Engine.
  	 */
  	public Engine m_engine = null;
  	private ConnectThread m_communication = null;
  	/**
  	 * Set only by main before init runs, so that init skips reading applet parameters that main
  	 * has already read from args.
  	 */
  	private boolean m_fStandAlone = false;

  	/**
  	 * Read on every cycle of ConnectThread for both sending and parsing; the WattUrl parameter
  	 * replaces it.
  	 */
  	public String m_WattUrl = "http://watt-controller.example";

	public String m_Modell = "";
	private String m_DefaultW = "";

	/**
	 * Tuning values are kept as text: they go unchanged into the parameter tabs as defaults and
	 * are parsed by Str2float when set on the controllers.
	 */
	private String m_P_R0 = "0.5";
	private String m_I_Ti = "2";

	private String m_PI_R0 ="0.5";
	private String m_PI_Ti = "2";

	private String m_PD_R0 = "0.5";
	private String m_PD_Td ="0";

	private String m_PID_R0 = "0.5";
	private String m_PID_Ti = "2";
	private String m_PID_Td ="0";

	private String m_2POL_Hyst = "0";
	private String m_2POL_Umax = "0";
	private String m_2POL_Umin = "0";


	private String m_3POL_Hyst = "0";
	private String m_3POL_Necit = "0";
	private String m_3POL_Umax = "0";
	private String m_3POL_Ustr = "0";
	private String m_3POL_Umin = "0";

	// Named parameter variables
  	private String m_BackImgName = "marble.png"; // Background image name
  	/**
  	 * Packed 0xRRGGBB values passed to new Color(int); GetParameters parses them as decimal, so
  	 * "255" gives blue and "16777215" gives white.
  	 */
  	private int m_BackColor = 0x00FFFFFF; // Apllet background color
  	private int m_FGColor = 0; // Apllet font color

  	/**
  	 * Axis bounds for the W graph (G1) and the U graph (G3); SetDefaults copies them as floats
  	 * into the graph panel.
  	 */
  	private Double m_Graph_G1_Min = new Double(0);
  	private Double m_Graph_G1_Max = new Double(100);
 	private Double m_Graph_G3_Min = new Double(0);
 	private Double m_Graph_G3_Max = new Double(100);

  	// Parameter names.  To change a name of a parameter, you need only
  	// make a single change. Simply modify the value of the parameter string below.
  	private final String PARAM_WattUrl = "WattUrl";
  	private final String PARAM_Modell = "Modell";
  	private final String PARAM_DefaultW = "DefaultW";
  	private final String PARAM_P_R0 = "PR0";
  	private final String PARAM_I_Ti = "ITi";
  	private final String PARAM_PI_R0 = "PIR0";
  	private final String PARAM_PI_Ti = "PITi";
  	private final String PARAM_PD_R0 = "PDR0";
  	private final String PARAM_PD_Td = "PDTd";
  	private final String PARAM_PID_R0 = "PIDR0";
  	private final String PARAM_PID_Ti = "PIDTi";
  	private final String PARAM_PID_Td = "PIDTd";
 	private final String PARAM_2POL_Hyst = "Hyst2POL";
 	private final String PARAM_2POL_Umax = "Umax2POL";
 	private final String PARAM_2POL_Umin = "Umin2POL";
 	private final String PARAM_3POL_Hyst = "Hyst3POL";
 	private final String PARAM_3POL_Necit = "Necit3POL";
 	private final String PARAM_3POL_Umax = "Umax3POL";
 	private final String PARAM_3POL_Ustr = "Ustr3POL";
 	private final String PARAM_3POL_Umin = "Umin3POL";

	private final String PARAM_BACK_IMG = "Background";
	private final String PARAM_BACK_CLR = "BGColor";
	private final String PARAM_FG_CLR = "FGColor";

	private final String PARAM_G1_Min= "WMin";
	private final String PARAM_G1_Max= "WMax";
	private final String PARAM_G3_Min= "UMin";
	private final String PARAM_G3_Max= "UMax";

	/**
	 * Holds every widget; handleEvent identifies the source of an event by comparing evt.target
	 * with these fields.
	 */
	private IDD_DIALOG1 ctrls; // Dialog controls
  	private Image m_imgBackground;

	/**
	 * Returns null when the name is not found. Standalone matching is case-insensitive and the
	 * first matching argument wins. For example, with name "PR0" and argument PR0="1.5", the
	 * prefix "PR0=" has length 4, substring(4) gives "1.5" with its quotes, and both quotes are
	 * stripped to give 1.5. A value with only a leading quote keeps everything after that quote.
	 */
	String GetParameter(String strName, String[] args)
	{
	  	// This method retrieve a named parameter (strName) from stand-alone or applet parameters
		if(args == null)
		{
			// An applet parameter is requested
  		 	return getParameter(strName);
  		}
  		else
  		{
			// Standalone aplication - parse the args string array searching for a parameter
 			// with the name specified in strName, store it's value into strValue
	  		// and return strValue.
		  	String strArg = strName + "=";
		  	String strValue = null;
		  	int nLength = strArg.length();
		  	// A null element in args throws inside the loop and lands in the empty catch; strValue
		  	// is still null there, because a match returns immediately.
		  	try
		  	{
		  		for (int i=0; i<args.length; i++)
		  		{
		  			// Arguments shorter than the searched prefix cannot match
		  			if (args[i].length() < nLength)
		  				continue;
			   		String strParam = args[i].substring(0,nLength);
			   		if ( strArg.equalsIgnoreCase(strParam) )
		   			{
		     			strValue = args[i].substring(nLength);
		     			if ( strValue.startsWith("\"") )
		     			{
		        			strValue = strValue.substring(1);
		        			if ( strValue.endsWith("\"") )
		          				strValue = strValue.substring(0,strValue.length()-1);
		     			}
		     			return strValue;
		   			}
		  		}
		  		return strValue;
		 	}
		  	catch (Exception e)
		  	{
		  	}
		  	return strValue;
		}
  	}

	/**
	 * Each parameter that is found replaces its field, and absent ones keep the initial values.
	 * Controller values are stored as text without checking. Colours and axis bounds are parsed
	 * here, and a bad number prints a message and leaves the previous value in place.
	 */
	void GetParameters(String[] args)
  	{
	  	// Read parameters
		String param = GetParameter(PARAM_WattUrl, args);
		if(param != null)
			m_WattUrl = param;

		param = GetParameter(PARAM_Modell, args);
		if(param != null)
			m_Modell = param;

		param = GetParameter(PARAM_DefaultW, args);
		if(param != null)
			m_DefaultW = param;

		param = GetParameter(PARAM_P_R0, args);
		if(param != null)
			m_P_R0 = param;

		param = GetParameter(PARAM_I_Ti, args);
		if(param != null)
			m_I_Ti = param;

		param = GetParameter(PARAM_PI_R0, args);
		if(param != null)
			m_PI_R0 = param;

		param = GetParameter(PARAM_PI_Ti, args);
		if(param != null)
			m_PI_Ti = param;

		param = GetParameter(PARAM_PD_R0, args);
		if(param != null)
			m_PD_R0 = param;

		param = GetParameter(PARAM_PD_Td, args);
		if(param != null)
			m_PD_Td = param;

		param = GetParameter(PARAM_PID_R0, args);
		if(param != null)
			m_PID_R0 = param;

		param = GetParameter(PARAM_PID_Ti, args);
		if(param != null)
			m_PID_Ti = param;

		param = GetParameter(PARAM_PID_Td, args);
		if(param != null)
			m_PID_Td = param;

		param = GetParameter(PARAM_2POL_Hyst, args);
		if(param != null)
			m_2POL_Hyst = param;

		param = GetParameter(PARAM_3POL_Hyst, args);
		if(param != null)
			m_3POL_Hyst = param;

		param = GetParameter(PARAM_3POL_Necit, args);
		if(param != null)
			m_3POL_Necit = param;

		param = GetParameter(PARAM_2POL_Umax, args);
		if(param != null)
			m_2POL_Umax = param;

		param = GetParameter(PARAM_2POL_Umin, args);
		if(param != null)
			m_2POL_Umin = param;

		param = GetParameter(PARAM_3POL_Umax, args);
		if(param != null)
			m_3POL_Umax = param;

		param = GetParameter(PARAM_3POL_Ustr, args);
		if(param != null)
			m_3POL_Ustr = param;

		param = GetParameter(PARAM_3POL_Umin, args);
		if(param != null)
			m_3POL_Umin = param;

		param = GetParameter(PARAM_BACK_IMG, args);
 		if(param != null)
			m_BackImgName = param;

		param = GetParameter(PARAM_BACK_CLR, args);
		if(param != null)
		{
			try
			{
				// Integer.parseInt takes decimal only, so "FFFFFF" or "0xFFFFFF" raises
				// NumberFormatException and the default colour stays.
				m_BackColor = Integer.parseInt(param);
			}
			catch (NumberFormatException n)
			{
				System.out.println("Invalid background color number format !!!");
			}
		}

		param = GetParameter(PARAM_FG_CLR, args);
 		if(param != null)
		{
			try
			{
				m_FGColor = Integer.parseInt(param);
			}
			catch (NumberFormatException n)
			{
				System.out.println("Invalid foreground color number format !!!");
			}
		}

		param = GetParameter(PARAM_G1_Min, args);
 		if(param != null)
		{
			try
			{
				// Double.valueOf also accepts forms such as "1e2". No check ties a minimum to its
				// maximum.
				m_Graph_G1_Min = Double.valueOf(param);
			}
			catch (NumberFormatException n)
			{
				System.out.println("Invalid MinW parameter number format !!!");
			}
		}

		param = GetParameter(PARAM_G3_Min, args);
 		if(param != null)
		{
			try
			{
				m_Graph_G3_Min = Double.valueOf(param);
			}
			catch (NumberFormatException n)
			{
				System.out.println("Invalid MinU parameter number format !!!");
			}
		}

		param = GetParameter(PARAM_G1_Max, args);
 		if(param != null)
		{
			try
			{
				m_Graph_G1_Max = Double.valueOf(param);
			}
			catch (NumberFormatException n)
			{
				System.out.println("Invalid MaxW parameter number format !!!");
			}
		}

		param = GetParameter(PARAM_G3_Max, args);
 		if(param != null)
		{
			try
			{
				m_Graph_G3_Max = Double.valueOf(param);
			}
			catch (NumberFormatException n)
			{
				System.out.println("Invalid MaxU parameter number format !!!");
			}
		}
	}

	/**
	 * show() followed by hide() gives the frame a native peer, so insets() reports real border
	 * sizes and the resize yields a 640 by 600 client area.
	 */
	public static void main(String[] args)
	{
		ScreenFrame frame = new ScreenFrame("Screen");
		frame.show();
		frame.hide();
		frame.resize(frame.insets().left + frame.insets().right  + 640, frame.insets().top + frame.insets().bottom + 600);

		// The applet sits inside the frame as an ordinary component with no applet stub.
		// m_fStandAlone is set before init, so init does not call getParameter. init and start are
		// called by hand, and in that order, because start needs the ctrls and m_Soustava that
		// init creates.
		Screen applet_Screen = new Screen();
		frame.add("Center", applet_Screen);
		applet_Screen.m_fStandAlone = true;
		applet_Screen.GetParameters(args);
		applet_Screen.init();
		applet_Screen.start();
		frame.show();
	}

	public String getAppletInfo()
	{
		return "Name: Simulace spojité regulace\r\n" +
		"Author: demo_user"+
		"\n" +
		"Created with Microsoft Visual J++ Version 1.1";
	}

	// The applet's parameter information: parameter name, type, and description.
	public String[][] getParameterInfo()
	{
		// Describes only the model, default set point and P/I/PI/PD/PID tuning names. The other
		// names that GetParameters reads do not appear in this list.
		String[][] info =
		{
			{"Modell", "String", "Parameter description"},
			{"DefaultW", "String", "Parameter description"},
			{"PR0", "String", "PRegulator - zesileni"},
			{"ITi", "String", "IRegulator - integracni slozka"},
			{"PIR0", "String", "PIRegulator - zesileni"},
			{"PITi", "String", "PIRegulator - integracni slozka"},
			{"PDR0", "String", "PDRegulator - zesileni"},
			{"PDTd", "String", "PDRegulator - derivacni slozka"},
			{"PIDR0", "String", "PIDRegulator - zesileni"},
			{"PIDTi", "String", "PIDRegulator - integracni slozka"},
			{"PIDTd", "String", "PIDRegulator - derivacni slozka"}
		};
		return info;
	}

	/**
	 * Steps run in a fixed order: read parameters, build the controls, create the controllers,
	 * then take m_Soustava. SetDefaults writes into both ctrls and the controllers, so it must
	 * come after both exist. ResetControls runs once SetDefaults has stored the defaults in the
	 * tabs and graph panel.
	 */
	public void init()
	{
		if(!m_fStandAlone)  // If it's an applet
		{
			GetParameters(null);
		}

		ctrls = new IDD_DIALOG1(this);
		ctrls.CreateControls();

		m_PReg = new PController();
		m_IReg = new IController();
		m_PIReg = new PIController();
		m_PDReg = new PDController();
		m_PIDReg = new PIDController();
		m_2POLReg = new Pol2Controller();
		m_3POLReg = new Pol3Controller();
		m_ManReg = new ManualController();

		m_Soustava = ctrls.IDC_SYSTEM_PANEL.IDC_SOUSTAVA;
		SetDefaults();
		ctrls.ResetControls();

		setBackground(new Color(m_BackColor));
		setForeground(new Color(m_FGColor));

		// getImage returns at once while the image loads in the background. The tracker blocks
		// until the image has loaded or failed, so paint has pixels to draw. Without a document
		// base, as in standalone mode, getDocumentBase throws and the catch below reports the
		// image as missing.
		MediaTracker tracker = new MediaTracker(this);
		try
		{
			m_imgBackground = getImage(getDocumentBase(), m_BackImgName); // Get background picture
			tracker.addImage(m_imgBackground, 0); // Load background image

		}
		catch(Exception e)
		{
			System.out.println("Screen background image missing !!!");
		}

		try
		{
			// If addImage never ran, nothing is tracked and waitForAll returns at once.
			tracker.waitForAll(); // Wait until background image is loaded
		}
		catch(InterruptedException e)
		{
			System.out.println("Interupted while loading Screen background image !!!");
		}

		// Started last, once m_Soustava has been taken from the system panel. The thread loops
		// until destroy interrupts it.
		m_communication = new ConnectThread();
		// Started last, once m_Soustava is set, because the thread reads it on its first cycle.
		m_communication.start();
	}

	public void destroy()
	{
		// The next sleep in ConnectThread throws InterruptedException, or throws at once if the
		// thread is already sleeping, and run turns it into a RuntimeException that ends the
		// thread.
		m_communication.interrupt();
	}

	/**
	 * Draws only the background image at the origin, with the background colour behind transparent
	 * pixels. The observer is null, so image data arriving later does not trigger a repaint; the
	 * wait in init covers this.
	 */
	public void paint(Graphics g)
	{
		// Paint applet background
		g.drawImage(m_imgBackground, 0, 0, this.getBackground(), null);
	}

	// Applet Starting Point
	public void start()
	{
		// The check keeps a second start from building a second engine while one is running. Every
		// source and display is wired before m_engine.start().
		if(m_engine == null)
		{
			m_engine = new Engine();
			m_engine.SetSystem(m_Soustava);
			m_engine.SetDEDisplayer(ctrls.IDC_GRAPH_PANEL.IDC_GRAPH1);
			m_engine.SetWYDisplayer(ctrls.IDC_GRAPH_PANEL.IDC_GRAPH2);
			m_engine.SetWDataSource(ctrls.IDC_GRAPH_PANEL.IDC_GRID1);
			m_engine.SetDDataSource(ctrls.IDC_GRAPH_PANEL.IDC_GRID2);
			m_engine.SetUDataSource(ctrls.IDC_GRAPH_PANEL.IDC_GRID3);
			m_engine.SetLabelU(ctrls.IDC_LABEL_U);
			m_engine.SetLabelY(ctrls.IDC_LABEL_Y);
			m_engine.SetLabelW(ctrls.IDC_EDIT_W);
			m_engine.SetLabelD(ctrls.IDC_EDIT_D);
			m_engine.start();
		}
	}

	// Applet Stoping Point
	public void stop()
	{
		if(m_engine != null)
		{
			m_engine.stop();
			m_engine = null;
		}
	}

	/**
	 * Returning true marks each mouse event as handled under the AWT 1.0 event model, so it is not
	 * passed on to the containing component.
	 */
	public boolean mouseDown(Event e, int x, int y)
	{
		return true;
	}

	public boolean mouseUp(Event e, int x, int y)
	{
		return true;
	}

	public boolean mouseDrag(Event e, int x, int y)
	{
		return true;
	}

	public boolean mouseMove(Event e, int x, int y)
	{
		return true;
	}


	public boolean mouseEnter(Event e, int x, int y)
	{

		return true;
	}

	public boolean mouseExit(Event e, int x, int y)
	{
		return true;
	}

	/**
	 * Uses only the first token, split at space, comma, semicolon or colon. "0,5" therefore gives
	 * 0.0 rather than 0.5, and "2;3" gives 2.0. An empty or all-delimiter string gives 0. A first
	 * token that is not a number throws NumberFormatException.
	 */
	private float Str2float(String str)
	{
		Float val=new Float(0f);
		StringTokenizer t = new StringTokenizer(str," ,;:");
		if(t.hasMoreTokens())
		{
			val =Float.valueOf(t.nextToken());
		}
		else
		{
			val =Float.valueOf("0");
		}
		return val;
	}

	/**
	 * Called from init and from the Reset button. Text defaults go to the tabs and axis bounds go
	 * to the graph panel as floats. Every controller is then Reset and given its parsed
	 * parameters, and the manual output is set to 0. Always returns true.
	 */
	public boolean SetDefaults()
	{
		ctrls.IDC_PARAMETRY.Tabs.DEF_P_R0 = m_P_R0;
		ctrls.IDC_PARAMETRY.Tabs.DEF_I_Ti = m_I_Ti;
		ctrls.IDC_PARAMETRY.Tabs.DEF_PI_R0 = m_PI_R0;
		ctrls.IDC_PARAMETRY.Tabs.DEF_PI_Ti = m_PI_Ti;
		ctrls.IDC_PARAMETRY.Tabs.DEF_PD_R0 = m_PD_R0;
		ctrls.IDC_PARAMETRY.Tabs.DEF_PD_Td = m_PD_Td;
		ctrls.IDC_PARAMETRY.Tabs.DEF_PID_R0 = m_PID_R0;
		ctrls.IDC_PARAMETRY.Tabs.DEF_PID_Ti = m_PID_Ti;
		ctrls.IDC_PARAMETRY.Tabs.DEF_PID_Td = m_PID_Td;

		ctrls.IDC_PARAMETRY.Tabs.DEF_2POL_Hyst = m_2POL_Hyst;
		ctrls.IDC_PARAMETRY.Tabs.DEF_2POL_Umax = m_2POL_Umax;
		ctrls.IDC_PARAMETRY.Tabs.DEF_2POL_Umin = m_2POL_Umin;

		ctrls.IDC_PARAMETRY.Tabs.DEF_3POL_Hyst = m_3POL_Hyst;
		ctrls.IDC_PARAMETRY.Tabs.DEF_3POL_Necit = m_3POL_Necit;
		ctrls.IDC_PARAMETRY.Tabs.DEF_3POL_Umax = m_3POL_Umax;
		ctrls.IDC_PARAMETRY.Tabs.DEF_3POL_Ustr = m_3POL_Ustr;
		ctrls.IDC_PARAMETRY.Tabs.DEF_3POL_Umin = m_3POL_Umin;

		ctrls.IDC_GRAPH_PANEL.DEF_G1_MIN = m_Graph_G1_Min.floatValue();
		ctrls.IDC_GRAPH_PANEL.DEF_G3_MIN = m_Graph_G3_Min.floatValue();
		ctrls.IDC_GRAPH_PANEL.DEF_G1_MAX = m_Graph_G1_Max.floatValue();
		ctrls.IDC_GRAPH_PANEL.DEF_G3_MAX = m_Graph_G3_Max.floatValue();


		m_PReg.Reset();
		m_IReg.Reset();
		m_PIReg.Reset();
		m_PDReg.Reset();
		m_PIDReg.Reset();
		m_2POLReg.Reset();
		m_3POLReg.Reset();
		m_ManReg.Reset();

		m_PReg.setR0(Str2float(m_P_R0));
		m_IReg.setTi(Str2float(m_I_Ti));

		m_PIReg.setR0(Str2float(m_PI_R0));
		m_PIReg.setTi(Str2float(m_PI_Ti));

		m_PDReg.setR0(Str2float(m_PD_R0));
		m_PDReg.setTd(Str2float(m_PD_Td));

		m_PIDReg.setR0(Str2float(m_PID_R0));
		m_PIDReg.setTi(Str2float(m_PID_Ti));
		m_PIDReg.setTd(Str2float(m_PID_Td));

		m_2POLReg.setHyst(Str2float(m_2POL_Hyst));
		m_2POLReg.setUmax(Str2float(m_2POL_Umax));
		m_2POLReg.setUmin(Str2float(m_2POL_Umin));

		m_3POLReg.setHyst(Str2float(m_3POL_Hyst));
		m_3POLReg.setUmax(Str2float(m_3POL_Umax));
		m_3POLReg.setUstr(Str2float(m_3POL_Ustr));
		m_3POLReg.setUmin(Str2float(m_3POL_Umin));
		m_3POLReg.setNecit(Str2float(m_3POL_Necit));

		m_ManReg.setValue(0f);

		return true;
	}

	/**
	 * Sends W and D from the edit fields without the clamping that handleEvent applies, and
	 * non-numeric text throws NumberFormatException. Called after each controller switch so the
	 * engine gets the current values.
	 */
	void SetWD()
	{
		Float f =Float.valueOf(ctrls.IDC_EDIT_W.getText());
		m_engine.SetW(f);

		f =Float.valueOf(ctrls.IDC_EDIT_D.getText());
		m_engine.SetD(f);
	}

	/**
	 * super.handleEvent runs first, and its result is returned whatever the code below does. Every
	 * ACTION_EVENT is tested against each control in turn with independent ifs. Parameter fields
	 * are parsed with Float.valueOf, so text that is not a number throws out of this method.
	 */
	public synchronized boolean handleEvent(Event evt)
	{
		boolean handled = super.handleEvent(evt);
		if (evt.id == Event.ACTION_EVENT)
		{
			if(evt.target==ctrls.IDC_EDIT_W)
			{
				// Clamped to the range 0 to 100 and written back to the field; for example, 120
				// becomes 100 and the field shows "100.0".
				Float f =Float.valueOf(ctrls.IDC_EDIT_W.getText());
				float ff = f.floatValue();
				if(ff < 0)
					ff=0;
				else if(ff > 100)
					ff=100;
				String strf =Float.toString(ff);
				ctrls.IDC_EDIT_W.setText(strf);
				m_engine.SetW(ff);
			}

			if(evt.target==ctrls.IDC_EDIT_D)
			{
				// Clamped to the range -50 to 50; for example, -70 becomes -50 and the field shows
				// "-50.0".
				Float f =Float.valueOf(ctrls.IDC_EDIT_D.getText());
				float ff = f.floatValue();
				if(ff < -50)
					ff=-50;
				else if(ff > 50)
					ff=50;
				String strf =Float.toString(ff);
				ctrls.IDC_EDIT_D.setText(strf);
				m_engine.SetD(ff);
			}

			// Tuning edits apply at once to their controller object, whether or not the engine is
			// using that controller at the moment.
			if(evt.target==ctrls.IDC_PARAMETRY.Tabs.T_P_R0)
			{
				Float f =Float.valueOf(ctrls.IDC_PARAMETRY.Tabs.T_P_R0.getText());
				m_PReg.setR0(f);
			}

			if(evt.target==ctrls.IDC_PARAMETRY.Tabs.T_I_Ti)
			{
				Float f =Float.valueOf(ctrls.IDC_PARAMETRY.Tabs.T_I_Ti.getText());
				m_IReg.setTi(f);
			}

			if(evt.target==ctrls.IDC_PARAMETRY.Tabs.T_PI_R0)
			{
				Float f =Float.valueOf(ctrls.IDC_PARAMETRY.Tabs.T_PI_R0.getText());
				m_PIReg.setR0(f);
			}

			if(evt.target==ctrls.IDC_PARAMETRY.Tabs.T_PI_Ti)
			{
				Float f =Float.valueOf(ctrls.IDC_PARAMETRY.Tabs.T_PI_Ti.getText());
				m_PIReg.setTi(f);
			}

			if(evt.target==ctrls.IDC_PARAMETRY.Tabs.T_PD_R0)
			{
				Float f =Float.valueOf(ctrls.IDC_PARAMETRY.Tabs.T_PD_R0.getText());
				m_PDReg.setR0(f);
			}

			if(evt.target==ctrls.IDC_PARAMETRY.Tabs.T_PD_Td)
			{
				Float f =Float.valueOf(ctrls.IDC_PARAMETRY.Tabs.T_PD_Td.getText());
				m_PDReg.setTd(f);
			}

			if(evt.target==ctrls.IDC_PARAMETRY.Tabs.T_PID_R0)
			{
				Float f =Float.valueOf(ctrls.IDC_PARAMETRY.Tabs.T_PID_R0.getText());
				m_PIDReg.setR0(f);
			}

			if(evt.target==ctrls.IDC_PARAMETRY.Tabs.T_PID_Ti)
			{
				Float f =Float.valueOf(ctrls.IDC_PARAMETRY.Tabs.T_PID_Ti.getText());
				m_PIDReg.setTi(f);
			}

			if(evt.target==ctrls.IDC_PARAMETRY.Tabs.T_PID_Td)
			{
				Float f =Float.valueOf(ctrls.IDC_PARAMETRY.Tabs.T_PID_Td.getText());
				m_PIDReg.setTd(f);
			}

			if(evt.target==ctrls.IDC_PARAMETRY.Tabs.T_2POL_Hyst)
			{
				Float f =Float.valueOf(ctrls.IDC_PARAMETRY.Tabs.T_2POL_Hyst.getText());
				m_2POLReg.setHyst(f);
			}

			if(evt.target==ctrls.IDC_PARAMETRY.Tabs.T_2POL_Umax)
			{
				Float f =Float.valueOf(ctrls.IDC_PARAMETRY.Tabs.T_2POL_Umax.getText());
				m_2POLReg.setUmax(f);
			}

			if(evt.target==ctrls.IDC_PARAMETRY.Tabs.T_2POL_Umin)
			{
				Float f =Float.valueOf(ctrls.IDC_PARAMETRY.Tabs.T_2POL_Umin.getText());
				m_2POLReg.setUmin(f);
			}

			if(evt.target==ctrls.IDC_PARAMETRY.Tabs.T_3POL_Hyst)
			{
				Float f =Float.valueOf(ctrls.IDC_PARAMETRY.Tabs.T_3POL_Hyst.getText());
				m_3POLReg.setHyst(f);
			}

			if(evt.target==ctrls.IDC_PARAMETRY.Tabs.T_3POL_Necit)
			{
				Float f =Float.valueOf(ctrls.IDC_PARAMETRY.Tabs.T_3POL_Necit.getText());
				m_3POLReg.setNecit(f);
			}

			if(evt.target==ctrls.IDC_PARAMETRY.Tabs.T_3POL_Umax)
			{
				Float f =Float.valueOf(ctrls.IDC_PARAMETRY.Tabs.T_3POL_Umax.getText());
				m_3POLReg.setUmax(f);
			}

			if(evt.target==ctrls.IDC_PARAMETRY.Tabs.T_3POL_Ustr)
			{
				Float f =Float.valueOf(ctrls.IDC_PARAMETRY.Tabs.T_3POL_Ustr.getText());
				m_3POLReg.setUstr(f);
			}

			if(evt.target==ctrls.IDC_PARAMETRY.Tabs.T_3POL_Umin)
			{
				Float f =Float.valueOf(ctrls.IDC_PARAMETRY.Tabs.T_3POL_Umin.getText());
				m_3POLReg.setUmin(f);
			}

			if(evt.target==ctrls.IDC_PARAMETRY.Tabs.T_MAN_du)
			{
				Float f =Float.valueOf(ctrls.IDC_PARAMETRY.Tabs.T_MAN_du.getText());
				m_ManReg.setValue(f);
			}

			// Each controller choice is followed by SetWD so the engine gets the current set point
			// and disturbance; choosing IDC_RADIO_VYP clears the controller and sends neither.
			if(evt.target==ctrls.IDC_RADIO_P)
			{
				m_engine.SetController(m_PReg);
				SetWD();
			}

			if(evt.target==ctrls.IDC_RADIO_I)
			{
				m_engine.SetController(m_IReg);
				SetWD();
			}

			if(evt.target==ctrls.IDC_RADIO_PI)
			{
				m_engine.SetController(m_PIReg);
				SetWD();
			}

			if(evt.target==ctrls.IDC_RADIO_PD)
			{
				m_engine.SetController(m_PDReg);
				SetWD();
			}

			if(evt.target==ctrls.IDC_RADIO_PID)
			{
				m_engine.SetController(m_PIDReg);
				SetWD();
			}

			if(evt.target==ctrls.IDC_RADIO_2POL)
			{
				m_engine.SetController(m_2POLReg);
				SetWD();
			}

			if(evt.target==ctrls.IDC_RADIO_3POL)
			{
				m_engine.SetController(m_3POLReg);
				SetWD();
			}

			if(evt.target==ctrls.IDC_RADIO_MAN)
			{
				m_engine.SetController(m_ManReg);
				SetWD();
			}

			if(evt.target==ctrls.IDC_RADIO_VYP)
			{
				m_engine.SetController(null);
			}

			if(evt.target==ctrls.IDC_BUTTON_NASTAV_W)
			{
				// Both graph buttons share the same label, set from m_bGraphsOn after the toggle,
				// so either button leaves the pair consistent.
				ctrls.IDC_GRAPH_PANEL.ShowW();
				if(ctrls.IDC_GRAPH_PANEL.m_bGraphsOn)
				{
					ctrls.IDC_BUTTON_NASTAV_W.setLabel("Průběh");
					ctrls.IDC_PARAMETRY.Tabs.IDC_BUTTON_SHOWU.setLabel("Průběh");
				}
				else
				{
					ctrls.IDC_BUTTON_NASTAV_W.setLabel("Grafy");
					ctrls.IDC_PARAMETRY.Tabs.IDC_BUTTON_SHOWU.setLabel("Grafy");
				}
			}

			if(evt.target==ctrls.IDC_PARAMETRY.Tabs.IDC_BUTTON_SHOWU)
			{
				ctrls.IDC_GRAPH_PANEL.ShowU();
				if(ctrls.IDC_GRAPH_PANEL.m_bGraphsOn)
				{
					ctrls.IDC_BUTTON_NASTAV_W.setLabel("Průběh");
					ctrls.IDC_PARAMETRY.Tabs.IDC_BUTTON_SHOWU.setLabel("Průběh");
				}
				else
				{
					ctrls.IDC_BUTTON_NASTAV_W.setLabel("Grafy");
					ctrls.IDC_PARAMETRY.Tabs.IDC_BUTTON_SHOWU.setLabel("Grafy");
				}
			}

			if(evt.target==ctrls.IDC_BUTTON_AUTO_W)
			{
				// == compares String references; it matches when the label was set from the same
				// literal "Auto", because literals are interned.
				if(ctrls.IDC_BUTTON_AUTO_W.getLabel() == "Auto")
				{
					ctrls.IDC_BUTTON_AUTO_W.setLabel("Man");
					ctrls.IDC_EDIT_W.setDisplayMode(true);
					m_engine.SetAutoW(true);
				}
				else
				{
					// Leaving automatic W reads the edit field and sends it to the engine without
					// clamping.
					m_engine.SetAutoW(false);
					ctrls.IDC_BUTTON_AUTO_W.setLabel("Auto");
					ctrls.IDC_EDIT_W.setDisplayMode(false);
					Float f =Float.valueOf(ctrls.IDC_EDIT_W.getText());
					m_engine.SetW(f);
				}
			}

			if(evt.target==ctrls.IDC_PARAMETRY.Tabs.IDC_BUTTON_AUTOU)
			{
				if(ctrls.IDC_PARAMETRY.Tabs.IDC_BUTTON_AUTOU.getLabel() == "Auto")
				{
					ctrls.IDC_PARAMETRY.Tabs.IDC_BUTTON_AUTOU.setLabel("Man");
					m_engine.SetAutoU(true);
				}
				else
				{
					ctrls.IDC_PARAMETRY.Tabs.IDC_BUTTON_AUTOU.setLabel("Auto");
					m_engine.SetAutoU(false);
					// Leaving automatic U puts the manual controller back to the value typed in
					// T_MAN_du.
					m_ManReg.setValue(Float.valueOf(ctrls.IDC_PARAMETRY.Tabs.T_MAN_du.getText()));
				}
			}

			if(evt.target==ctrls.IDC_BUTTON_PARAMS)
			{
				// The label follows m_bParamsVisible as it stands after SwitchDesks has run.
				ctrls.IDC_SYSTEM_PANEL.SwitchDesks();
				if(ctrls.IDC_SYSTEM_PANEL.m_bParamsVisible)
				{
					ctrls.IDC_BUTTON_PARAMS.setLabel("Vizual.");
				}
				else
				{
					ctrls.IDC_BUTTON_PARAMS.setLabel("Param.");
				}
			}

			if(evt.target==ctrls.IDC_BUTTON_STOP)
			{
				if(ctrls.IDC_BUTTON_STOP.getLabel() == "Stop")
				{
					// Pausing toggles with the label, so the label always shows the action the
					// next press will take.
					m_engine.Pause(true);
					ctrls.IDC_BUTTON_STOP.setLabel("Run");
				}
				else
				{
					m_engine.Pause(false);
					ctrls.IDC_BUTTON_STOP.setLabel("Stop");
				}
			}

			// Reset button pressed
			if(evt.target instanceof Button)
			{
				// Any button labelled "Reset" matches. The controls are reset before SetDefaults
				// here, while init runs them the other way round. The engine then leaves both
				// automatic modes, W and D go to 0, and no controller stays selected.
				Button but=(Button)evt.target;
				if(but.getLabel() == "Reset")
				{
					ctrls.ResetControls();
					SetDefaults();
					m_engine.SetAutoW(false);
					m_engine.SetAutoU(false);
					m_engine.SetW(0);
					m_engine.SetD(0);
					ctrls.IDC_BUTTON_AUTO_W.setLabel("Auto");
					ctrls.IDC_PARAMETRY.Tabs.IDC_BUTTON_AUTOU.setLabel("Auto");
					m_engine.SetController(null);
				}
			}
		}
		return handled;
	}



	// Periodically sends U and D to the remote device and reads back Y
	class ConnectThread extends Thread
	{
		/**
		 * One Parse and one Send are reused for every cycle. Each cycle reads U and D, sends them,
		 * waits 150 ms, parses the remote reply, waits 50 ms, stores the parsed Y in m_Soustava,
		 * then waits 50 ms more. That is about 250 ms of sleep per cycle, plus network time.
		 * m_WattUrl is read on every cycle, so a change to it takes effect on the next one.
		 */
		public void run()
		{
			Parse parser = new Parse();
			Send sender = new Send();
			while(true)
			{
				try
				{
					float im_fU = m_Soustava.get_U();
					float im_fD = m_Soustava.get_D();
					sender.sendU(im_fU, im_fD, m_WattUrl);
					sleep(150);
					parser.doParse(m_WattUrl);
					sleep(50);

					m_Soustava.set_Y(parser.fy);
					sleep(50);
				}
				catch (InterruptedException e)
				{
					// The thread handles only InterruptedException, and it rethrows it unchecked,
					// so the interrupt from destroy ends the loop by ending the thread.
					throw new RuntimeException(e);
				}
			}
		}
 	}
}
