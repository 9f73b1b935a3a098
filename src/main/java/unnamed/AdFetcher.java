/*
 * Fetches an ad listing over HTTP from a URL built from AdEngine's identifiers, passes any reply
 * starting with "<Ads>" to AdEngine.parseAds, then randomly picks which of AdEngine's two ads
 * comes first. getDataFromUrl returns the body as a string, or a "Nodata" marker when it fails.
 * loadAds reads that marker and shows a connection note whose Ok command reaches
 * AdEngine.dismissAlert through commandAction. The fields retryState, responseState and
 * userAgentEnabled persist between calls and decide whether the User-Agent header is sent and
 * whether one extra request follows an error reply. Exceptions during loading end in showAlert.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.util.Random;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

final class AdFetcher implements CommandListener {

    private AdEngine engine;
    private Random random;
    /**
     * userAgent is rebuilt from device properties on every request, so the value set in the
     * constructor only lasts until the first fetch.
     */
    private String userAgent,adUrl;
    private Command okCommand;
    private boolean userAgentEnabled;
    /**
     * retryState is 0 until a 400 reply triggers a retry, then 1, and loadAds sets it to -1 after
     * its own retry. responseState 0 means the status code is still queried, -1 means reading it
     * threw, and 1 means a 200 arrived or loadAds handled the -1 case; once it is nonzero,
     * getDataFromUrl leaves responseCode at 0.
     */
    private int retryState,responseState;

    public AdFetcher(AdEngine adEngine)
    {
        userAgent = "Nokia5800d-1b/20.2.014; Profile/MIDP-2.1 Configuration/CLDC-1.1";
        userAgentEnabled = true;
        retryState = 0;
        responseState = 0;
        engine = adEngine;
        // The request asks for two ads of 350 by 100, and AdEngine.duc and AdEngine.appId must
        // already hold their values when this constructor runs.
        adUrl = (new StringBuffer("http://ads.example/MAPS/Advert.aspx?Duc=")).append(AdEngine.duc).append("&AppId=").append(AdEngine.appId).append("&W=350&H=100&TotAds=2").toString();
        random = new Random();
    }

    final void loadAds()
    {
        String str;
        try{
        str = getDataFromUrl(adUrl);

         // A -1 here means the status line could not be read. If the body is the bad-header error
         // page, the header is dropped, and one more request is sent (its result discarded) only
         // when the 400 path already set retryState to 1.
         if(responseState == -1)
         {
            if(str.equals("<h1>Bad Request (Invalid Header Name)</h1>"))
            {
                userAgentEnabled = false;
                if(retryState == 1)
                {
                    getDataFromUrl(adUrl);
                    retryState = -1;
                }
            }
            responseState = 1;
        }
         // "Nodata *" from an IOException does not equal "Nodata", so it skips this note and still
         // reaches the ad ordering below.
         if(str.equals("Nodata")){
                try{
                String note="Unable to Connect, Please Check your Connection Settings";
                Form noteScreen=new Form("Note");
                okCommand = new Command("Ok", Command.OK, 5);
                noteScreen.addCommand(okCommand);
                noteScreen.append(note);
                noteScreen.setCommandListener(this);
                engine.display.setCurrent(noteScreen);
                }catch(Exception exception){
                System.out.println("Exception in  showAddNote= "+exception);
               }

        }
        else if(str.startsWith("<Ads>"))
        {
            // Every '?' in the listing becomes '*' before parsing.
            str=str.replace('?', '*');      
            engine.parseAds(str);
        }
        else if(str.startsWith("<Ads>"))
        {

        }
        if(!str.equals("Nodata")) {
            
            // Even Integer.MIN_VALUE, whose absolute value stays negative, leaves remainder 0, so
            // randomValue is always 0 or 1 and each ordering gets about half the calls.
            int randomValue=Math.abs(random.nextInt())%2;

            if(randomValue == 0)
            {
                AdEngine.firstAd = AdEngine.adA;
                AdEngine.secondAd = AdEngine.adB;
            } else
            {
                AdEngine.firstAd = AdEngine.adB;
                AdEngine.secondAd = AdEngine.adA;
            }

            // Any response but "Nodata" leaves both current and last ad on defaultAd.
            AdEngine.currentAd = AdEngine.defaultAd;
            AdEngine.lastAd = AdEngine.defaultAd;
        }
  
        }catch(NullPointerException ep){
         
         showAlert("NullPointerException in getStream",ep.toString());
         System.out.println("NullPointerException in getStream ="+ep);
    }catch(Exception ep){
         showAlert("Exception in getStream",ep.toString());
         System.out.println("NullPointerException in getStream ="+ep);
    }
    
    }
public final void showAlert(String title,String meg) {

     try{

                if(meg==null){
                meg="serVer Responce is Null";
                }
                System.out.println("show Alert = "+meg);
                // The alert has no timeout and stays until the user dismisses it; it replaces
                // whatever engine.display was showing.
                Alert alert = new Alert(title,meg, null, AlertType.CONFIRMATION);
                alert.setTimeout(Alert.FOREVER);
                alert.addCommand(Alert.DISMISS_COMMAND);
                engine.display.setCurrent(alert);
                
       }catch(Exception e){
             e.printStackTrace();
      }
    }
    public final void commandAction(Command command, Displayable displayable) {
        // Only the connection note's Ok command is handled, and any other command reaching this
        // listener is ignored.
        if (command == okCommand) {
            AdEngine.dismissAlert();
        }
   }

     /**
      * Opens the URL, adds the User-Agent header when enabled, checks the status at most once,
      * then reads the body one byte per char, so multibyte text is not decoded. Every failure
      * returns "Nodata", except an IOException during the read, which returns "Nodata *".
      */
     private String getDataFromUrl(String url)
    {
        try
        {
            StringBuffer sb = new StringBuffer();

            int responseCode = 0;
            HttpConnection httpConnection = null;          
            try
            {
            try
            {
                httpConnection = (HttpConnection)Connector.open(url);
           
            }catch(Exception pe)
            {
            return "Nodata";
            }            
            try
            {
                // String.valueOf turns a missing platform property into the text "null" instead of
                // throwing.
                userAgent = (new StringBuffer(String.valueOf(System.getProperty("microedition.platform")))).append(";").append("Profile/").append(System.getProperty("microedition.profiles")).append(" Configuration/").append(System.getProperty("microedition.configuration")).toString();
            }
            catch(Exception ce)
            {
                userAgent = "Nokia5800d-1b/20.2.014; Profile/MIDP-2.1 Configuration/CLDC-1.1";
            }
           
            if(userAgentEnabled)
                httpConnection.setRequestProperty("User-Agent", userAgent);

             try
                {
                      if(responseState==0)
                        responseCode = httpConnection.getResponseCode();
                }
                catch(Exception e)
               {
                        responseState = -1;
                }

                // On a 400 reply with retryState 0, the method calls itself with the header
                // disabled and discards that result. retryState becomes 1 only after the nested
                // call returns, and this first connection's body is still read afterwards.
                if(responseCode == 400)
                {
                    userAgentEnabled = false;
                    if(retryState == 0)
                    {
                        getDataFromUrl(adUrl);
                        retryState = 1;
                    }
                } else
                 if(responseCode == 200)
                    responseState = 1;
}catch(Exception ce)
{
    if(httpConnection != null)
         httpConnection.close();
    return "Nodata";
}
System.out.println((new StringBuffer("getDataFromUrl 4=  ")).append(responseCode).toString());
InputStream inputStream;
try{

      inputStream = httpConnection.openInputStream();
} catch (IOException e) {
   if (httpConnection != null)
          httpConnection.close();
       return "Nodata";
    }
            long len = httpConnection.getLength();
            System.out.println((new StringBuffer("getDataFromUrl 5=  ")).append(len).toString());
            // With a known length exactly len reads are made, and reads that hit end of stream add
            // nothing. With an unknown length (-1) reading runs until the stream ends.
            if(len != -1)
            {
                for(int i = 0; i < len; i++)
                {
                    int ch;
                    if((ch = inputStream.read()) != -1)
                        sb.append((char)ch);
                }

            } else
            {
                int ch;
                while((ch = inputStream.read()) != -1) 
                {
                    inputStream.available();
                    sb.append((char)ch);
                }
            }
            inputStream.close();
            httpConnection.close();
            return sb.toString();
        }
        catch(ConnectionNotFoundException connectionnotfoundexception)
        {
            return "Nodata";
        }
        catch(SecurityException securityexception)
        {
            return "Nodata";
        }
        catch(IOException _ex)
        {
            return "Nodata *";
        }
        catch(Exception _ex)
        {
            return "Nodata";
        }
    }
   
}
