/*
 * Fetches the owner texture's URL over HTTP through the client's proxy, decodes the body as an
 * image, applies the owner's optional transform and hands the result back through setImage. Any
 * exception is logged with the owner's logger, and the connection is disconnected on every path.
 */
package unnamed;

import java.awt.image.BufferedImage;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.imageio.ImageIO;

class DownloadThread extends Thread
{

  /**
   * Decoded once at class load and used as the log message when a download fails.
   */
  private static final String errorMessage;
  
  final ImageTexture owner;

  static {
    errorMessage = decode("");
  }

  /**
   * par2 becomes the thread name; the owner supplies url and imageTransform and receives the
   * image.
   */
  DownloadThread(ImageTexture par1, String par2)
  {
    super(par2);
    owner = par1;
  }

  // Strings are stored XOR-masked with a five-value key.
  private static String decode(String encoded)
  {
    char[] chars = encoded.toCharArray();
    for (int i = 0; i < chars.length; i++) {
      int key;
      switch (i % 5)
      {
      case 0: 
        key = 93; break;
      case 1: 
        key = 107; break;
      case 2: 
        key = 37; break;
      case 3: 
        key = 77; break;
      default: 
        key = 76;
      }
      chars[i] = (char)(chars[i] ^ key);
    }
    return new String(chars).intern();
  }

  @Override
  public void run()
  {
    HttpURLConnection localHttpURLConnection = null;
    try
    {
      localHttpURLConnection = (HttpURLConnection)new URL(owner.url).openConnection(Minecraft.getMinecraft().getProxy());
      localHttpURLConnection.setDoInput(true);
      localHttpURLConnection.setDoOutput(false);
      localHttpURLConnection.connect();
      // Only 2xx responses are read; other status codes leave the owner's image unset and log
      // nothing.
      if (localHttpURLConnection.getResponseCode() / 100 == 2)
      {
        BufferedImage localBufferedImage = ImageIO.read(localHttpURLConnection.getInputStream());
        if (owner.imageTransform != null) {
          // The transform runs on this worker thread, before the image is handed to the owner.
          localBufferedImage = owner.imageTransform.transform(localBufferedImage);
        }
        owner.setImage(localBufferedImage);
      }
    }
    catch (Exception localException)
    {
    	ImageTexture.LOGGER.error(errorMessage, localException);
    }
    finally
    {
      if (localHttpURLConnection != null) {
        localHttpURLConnection.disconnect();
      }
    }
  }
}
