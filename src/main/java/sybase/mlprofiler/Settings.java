/*
 * Keeps the profiler's user preferences in a Properties map that openSettings fills from a
 * per-user file and writeSettings saves back, with typed getters and setters over string values.
 * The int, long, double, boolean and colour getters write their default into the map when a key is
 * absent, so the next save keeps it. Serializable objects are stored as hex text of their Java
 * serialization, while the watch manager is serialized to a separate file. Default date and time
 * patterns follow the locale's decimal separator, and the chart, graph and overview UI objects are
 * created once on first request.
 */
package sybase.mlprofiler;

import com.ianywhere.errorreporting.ExceptionHandler;
import com.sybase.util.FileUtil;
import com.sybase.util.Platform;

import java.awt.Color;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.NotSerializableException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Properties;

class Settings 
{
	/**
	 * Shared store for every getter and setter; changes stay in memory until writeSettings runs.
	 */
	private Properties _properties = new Properties();
	
	private static final String
		SETTINGS_FNAME = ".mlProfilerSettings",
		WATCHES_FNAME = ".mlProfilerWatches";
	
	static final String
		PROP_PREV_DIR = "PrevDir",
		PROP_PREV_CERT_DIR = "PrevCertDir";

	private static final String PROP_DATE_FORMAT = "DateFormat";
	private static final String PROP_TIME_FORMAT = "TimeFormat";
	
	static final String PROP_DROP_DATABASE = "DropDatabase";
	static final String PROP_DATABASE_FILE = "DatabaseFile";
	static final String PROP_PROMPT_CONNECT = "PromptConnect";
	static final boolean PROMPT_CONNECT_DEFAULT = false;
	static final String PROP_USER = "User";
	static final String PROP_HOST = "Host";
	static final String PROP_PROTOCOL = "Protocol";
	static final String PROP_TCPIP_PORT = "TCPIPPort";
	static final String PROP_TLS_PORT = "TLSPort";
	static final String PROP_HTTP_PORT = "HTTPPort";
	static final String PROP_HTTPS_PORT = "HTTPSPort";
	static final String PROP_TLS_ENCRYPTION = "TLSEncryption";
	static final String PROP_HTTPS_ENCRYPTION = "HTTPSEncryption";
	static final String PROP_STREAM_PARMS = "StreamParameters";
	static final String PROP_DATABASE_CONN_STRING = "DatabaseConnectionString";
	static final String PROP_VISIBLE_COLUMN = "VisibleColumn";
	static final String PROP_COLUMN_WIDTH = "ColumnWidth";
	
	private ChartUI _chartUI;
	private GraphUI _graphUI;
	private OverviewDisplayUI _overviewUI;
	
	/**
	 * A missing file is a normal first run: the map stays as it was and true is returned; false
	 * comes only from a failed read. Loaded keys overwrite same-named keys already in the map.
	 */
	boolean openSettings() 
	{
		boolean result = true;

		try {
			FileInputStream fis = new FileInputStream( getSettingsFname() );
			try {
				_properties.load( fis );
			} catch( IOException e ) {
				ExceptionHandler.handleException( e );
				result = false;
			} finally {
				try { fis.close(); } catch (IOException e) {}
			}
		} catch( FileNotFoundException fnfE ) {
		}
		
		return result;
	}
	
	/**
	 * Replaces the whole file with the current map, then restricts its access to the current user;
	 * failures are reported, not thrown.
	 */
	void writeSettings() 
	{
		FileOutputStream fos = null;
		try {
			File settingsFile = new File( getSettingsFname() );
			fos = new FileOutputStream( settingsFile );
			_properties.store( fos, "Properties for MobiLink Profiler" );
			FileUtil.limitAccessToCurrentUser( settingsFile );
		} catch( IOException e ) {
			ExceptionHandler.handleException( e );
		} finally {
			if ( fos != null ) {
				try {fos.close();} catch (IOException e) {}
			}
		}
	}

	/**
	 * A null default lets callers such as getObjectProperty detect absence; unlike the numeric
	 * getters, the default is not stored.
	 */
	String getStringProperty( String name, String def )
	{
		String val = _properties.getProperty(name);
		if ( val == null ) {
			val = def;
		}
		return val;
	}
	
	void setStringProperty( String name, String val )
	{
		_properties.setProperty(name, val);
	}
	
	/**
	 * A present but non-numeric value makes Integer.valueOf throw NumberFormatException to the
	 * caller.
	 */
	int getIntProperty( String name, int def )
	{
		String val = _properties.getProperty(name);
		if ( val == null ) {
			setIntProperty( name, def );
			return def;
		}
		return Integer.valueOf( val );
	}
	
	void setIntProperty( String name, int val )
	{
		_properties.setProperty(name, String.valueOf(val));
	}
	
	long getLongProperty( String name, long def )
	{
		String val = _properties.getProperty(name);
		if ( val == null ) {
			setLongProperty( name, def );
			return def;
		}
		return Long.valueOf( val );
	}
	
	void setLongProperty( String name, long val )
	{
		_properties.setProperty(name, String.valueOf(val));
	}
	
	/**
	 * Unlike the int and long getters, an unparsable stored value yields 0 here, not the default
	 * and not an exception.
	 */
	double getDoubleProperty( String name, double def )
	{
		String val = _properties.getProperty(name);
		if ( val == null ) {
			setDoubleProperty( name, def );
			return def;
		}
		double retval = 0;
		try {
			retval = Double.valueOf( val );
		} catch( NumberFormatException e ) {
		}
		return retval;
	}
	
	void setDoubleProperty( String name, double val )
	{
		_properties.setProperty(name, String.valueOf(val));
	}
	
	/**
	 * Boolean.valueOf gives true only for "true" in any letter case; any other stored text reads
	 * as false.
	 */
	boolean getBoolProperty( String name, boolean def )
	{
		String val = _properties.getProperty(name);
		if ( val == null ) {
			setBoolProperty( name, def );
			return def;
		}
		return Boolean.valueOf( val );
	}
	
	void setBoolProperty( String name, boolean val )
	{
		_properties.setProperty(name, String.valueOf(val));
	}
	
	/**
	 * Reverses setObjectProperty. An odd-length value drops its last character, as length/2 rounds
	 * down. One bad hex pair returns null; a deserialization failure is shown in a dialog and also
	 * returns null.
	 */
	Object getObjectProperty( String name )
	{
		Object result = null;
		
		String val = getStringProperty( name, null );
		if ( val != null ) {
			// the stored value is the serialized object as a hex string
			byte[] bytes = new byte[ val.length() / 2 ];
			for ( int i = 0; i < bytes.length; ++i ) {
				String hexsubstr = val.substring( i*2, i*2+2 );
				try {
					bytes[i] = (byte) Integer.parseInt( hexsubstr, 16 );
				} catch( NumberFormatException nfe ) {
					Dbg.println( "Couldn't parse " + hexsubstr );
					return null;
				}
			}
			
			ObjectInputStream ois = null;
			
			try {
				ois = new ObjectInputStream( new ByteArrayInputStream(bytes) );
				result = ois.readObject();
			} catch( Exception e ) {
				MessageBox.showError( MainWindow.getFrame(), e.getMessage() );
				result = null;
			} finally {
				if ( ois != null ) {
					try { ois.close(); } catch( IOException ioe ) {}
				}
			}
		}
		
		return result;
	}
	
	/**
	 * Emits the low digits*4 bits of val, most significant first, in uppercase. For the byte -1,
	 * sign-extended to 0xFFFFFFFF, with digits 2: shift 4 gives F, shift 0 gives F, so "FF"; the
	 * higher bits are masked away.
	 */
	private String hexString( int val, int digits )
	{
		StringBuilder sb = new StringBuilder();
		for ( ; digits > 0; digits-- ) {
			int shift = (digits-1)*4;
			int digitval = (val >> shift) & 0xF;
			char ch;
			if ( digitval > 9 ) ch = (char)('A' + digitval-10);
			else ch = (char)('0' + digitval);
			sb.append( ch );
		}
		return sb.toString();
	}
	
	/**
	 * NotSerializableException reaches the caller; any other failure is shown to the user and
	 * leaves the stored property unchanged.
	 */
	void setObjectProperty( String name, Object val ) throws NotSerializableException
	{
		ObjectOutputStream oos = null;
		StringBuilder sb = new StringBuilder();
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		
		try {
			oos = new ObjectOutputStream( baos );
			oos.writeObject(val);
		} catch( NotSerializableException nse ) {
			throw nse;
		} catch( Exception e ) {
			MessageBox.showError( MainWindow.getFrame(), e.getMessage() );
			return;
		} finally {
			if ( oos != null ) {
				try { oos.close(); } catch( IOException ioe ) {}
			}
		}
		
		byte[] bytes = baos.toByteArray();
		// Each byte becomes exactly two hex digits, which getObjectProperty depends on when it
		// reads pairs.
		for ( int i = 0; i < bytes.length; ++ i ) sb.append( hexString(bytes[i], 2) );
		setStringProperty(name, sb.toString());
	}
	
	/**
	 * Returns the value before the flip. An absent key counts as true, so the first toggle stores
	 * false and returns true.
	 */
	boolean toggleBoolProperty( String name )
	{
		boolean val = getBoolProperty(name, true);
		setBoolProperty(name, !val);
		return val;
	}
	
	void removeProperty( String name )
	{
		_properties.remove(name);
	}
	
	/**
	 * An absent key stores the given colour as the default. A stored value of zero or less becomes
	 * a java.awt.Color from its RGB bits; opaque ARGB colours are negative ints, so they take this
	 * branch. A positive value is passed to FillColor as an int.
	 */
	FillColor getColorProperty( String name, Color c )
	{
		String val = _properties.getProperty(name);
		if ( val == null ) {
			FillColor fc = new FillColor( c, null );
			setColorProperty( name, fc );
			return fc;
		}
		
		FillColor fc = null;
		int i = Integer.valueOf( val );
		if ( i > 0 ) fc = new FillColor( i, null );
		else fc = new FillColor( new Color(i), null );
		return fc;
	}
		
	/**
	 * Stores the integer form that getColorProperty parses back.
	 */
	void setColorProperty( String name, FillColor c )
	{
		_properties.setProperty(name, String.valueOf(c.getValueToStore()));
	}

	/**
	 * Returns null when there is no file, the read fails, or the object is not a WatchManager,
	 * since the failed cast is caught by the generic branch.
	 */
	WatchManager readWatchManager()
	{
		FileInputStream fis = null;
		ObjectInputStream ois = null;
		WatchManager wm = null;
		
		try {
			fis = new FileInputStream( getWatchesFname() );
			ois = new ObjectInputStream( fis );
			wm = (WatchManager) ois.readObject();
		} catch( FileNotFoundException fnfE ) {
		} catch( IOException ioE ) {
			wm = null;
			ExceptionHandler.handleException( ioE );
		} catch( Exception e ) {
			wm = null;
			MessageBox.showError( MainWindow.getFrame(), e.getMessage() );
		} finally {
			// The object stream is closed first, which also closes the file stream; the second
			// close is then harmless.
			if ( ois != null ) {
				try {ois.close();} catch(IOException ioE){}
			}
			if ( fis != null ) {
				try {fis.close();} catch( IOException ioE ) {}
			}
		}
		
		return wm;
	}
	
	void writeWatchManager( WatchManager wm ) throws NotSerializableException 
	{
		FileOutputStream fos = null;
		ObjectOutputStream oos = null;
		
		try {
			fos = new FileOutputStream( getWatchesFname() );
			oos = new ObjectOutputStream( fos );
			oos.writeObject( wm );
		} catch( NotSerializableException nse ) {
			throw nse;
		} catch( IOException ioE ) {
			ExceptionHandler.handleException( ioE );
		} catch( Exception e ) {
			MessageBox.showError( MainWindow.getFrame(), e.getMessage() );
		} finally {
			if ( oos != null ) {
				try {oos.close();} catch(IOException ioE){}
			}
			if ( fos != null ) {
				try {fos.close();} catch( IOException ioE ) {}
			}
		}
	}

	/**
	 * The default is rebuilt on each call and is not stored. With a comma separator it is
	 * "HH:mm:ss,SSS".
	 */
	String getTimeFormat()
	{
		return getStringProperty( 
			PROP_TIME_FORMAT, 
			"HH:mm:ss" + getDecimalSeparator() + "SSS" );
	}
	
	String getFullDateFormat()
	{
		return getStringProperty( 
			PROP_DATE_FORMAT, 
			"yyyy-MM-dd HH:mm:ss" + getDecimalSeparator() + "SSS" );
	}
	
	/**
	 * Falls back to a comma when the locale's NumberFormat is not a DecimalFormat.
	 */
	static char getDecimalSeparator()
	{
		char sep = ',';
		
		NumberFormat nf = NumberFormat.getInstance();
		if ( nf instanceof DecimalFormat ) {
			DecimalFormatSymbols sym = ((DecimalFormat)nf).getDecimalFormatSymbols();
			sep = sym.getDecimalSeparator();
		}
		
		return sep;
	}
	
	Settings()
	{
	}
	
	/**
	 * Created on the first call; later calls return the same instance.
	 */
	ChartUI getChartUI()
	{
		if ( _chartUI == null ) {
			_chartUI = new ChartUI();
		}
		return _chartUI;
	}
	
	GraphUI getGraphUI()
	{
		if ( _graphUI == null ) {
			_graphUI = new GraphUI();
		}
		return _graphUI;
	}
	
	OverviewDisplayUI getOverviewDisplayUI()
	{
		if ( _overviewUI == null ) {
			_overviewUI = new OverviewDisplayUI();
		}
		return _overviewUI;
	}
	
	/**
	 * The directory string is joined directly to the name with a suffix of 16 added, so the name
	 * part ends in ".mlProfilerSettings16".
	 */
	private static String getSettingsFname()
	{
		StringBuilder sb = new StringBuilder();
		sb.append( Platform.getUserConfigurationDirectory("MLProfiler 16") );
		sb.append( SETTINGS_FNAME );
		sb.append( 16 );
		return sb.toString();
	}
	
	/**
	 * Builds the watch file path the same way, ending in ".mlProfilerWatches16".
	 */
	private static String getWatchesFname()
	{
		StringBuilder sb = new StringBuilder();
		sb.append( Platform.getUserConfigurationDirectory("MLProfiler 16") );
		sb.append( WATCHES_FNAME );
		sb.append( 16 );
		return sb.toString();
	}

}
