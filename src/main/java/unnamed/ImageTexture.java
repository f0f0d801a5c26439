/*
 * Gets its pixels asynchronously. loadTexture starts a daemon DownloadThread, plus a second
 * ImageDownloadThread with a SkinProcessor for URL paths that match, and these threads deliver
 * their image through setImage. The image is uploaded to the GL texture lazily, on the first
 * getGlTextureId or isReady call after it arrives. The loaded flag stops it from being uploaded
 * twice.
 */
package unnamed;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.net.URL;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class ImageTexture extends SimpleTexture {
	
	private static final String[] decodedStrings;
	static
	{
	    String[] S = new String[5];
	    S[0] = decode("");
	    S[1] = decode("");
	    S[2] = decode("");
	    S[3] = decode("");
	    S[4] = decode("");
	    decodedStrings = S;
	}

	static final Logger LOGGER = LogManager.getLogger();
	/**
	 * Shared by all instances so each loader thread gets its own number.
	 */
	private static final AtomicInteger LOADER_COUNT = new AtomicInteger(0);
	final String url;
	final ImageTransform imageTransform;
	/**
	 * Null until a download thread calls setImage.
	 */
	private BufferedImage image;
	private Thread loaderThread;
	private boolean loaded;
	/**
	 * When false, isReady reports not ready and skips the upload.
	 */
	public boolean enabled = true;

	public ImageTexture(String url, ResourceLocation url2, ImageTransform imageTransform) {
		super(url2);
		this.url = url;
		this.imageTransform = imageTransform;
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
	      key = 122; break;
	    case 1: 
	      key = 109; break;
	    case 2: 
	      key = 122; break;
	    case 3: 
	      key = 127; break;
	    default: 
	      key = 55;
	    }
	    chars[i] = (char)(chars[i] ^ key);
	  }
	  return new String(chars).intern();
	}

	private void ensureLoaded()
	{
	  // Uploads at most once, and only after an image has arrived; when useFallback is set,
	  // deleteGlTexture is called before the upload.
	  if ((!loaded) && (image != null)) {
	    if (useFallback != null) {
	      deleteGlTexture();
	    }
	    TextureUtil.uploadTextureImage(super.getGlTextureId(), image);
	    loaded = true;
	  }
	}

	@Override
	public int getGlTextureId()
	{
	  ensureLoaded();
	  return super.getGlTextureId();
	}

	public void setImage(BufferedImage par1BufferedImage)
	{
	  image = par1BufferedImage;
	}

	@Override
	public void loadTexture(ResourceManager par1ResourceManager)
	  throws IOException
	{
	  // The fallback texture is loaded only while no downloaded image exists.
	  if ((image == null) && (useFallback != null)) {
	    super.loadTexture(par1ResourceManager);
	  }
	  // Download threads start only on the first call; later calls just wait for what they
	  // deliver.
	  if (loaderThread == null)
	  {
	    // The name given here is replaced by the setName call two lines below.
	    loaderThread = new DownloadThread(this, new StringBuilder().append(decodedStrings[3]).append(LOADER_COUNT.incrementAndGet()).toString());
	    loaderThread.setDaemon(true);
	    loaderThread.setName(new StringBuilder().append(decodedStrings[2]).append(url).toString());
	    loaderThread.start();
	    try
	    {
	      String s = new URL(url).getPath();
	      // The second download runs only when the URL path begins with the decoded prefix, which
	      // is stripped before the rest is appended to another decoded base.
	      if (s.startsWith(decodedStrings[1]))
	      {
	        s = s.substring(decodedStrings[1].length());
	        String s1 = new StringBuilder().append(decodedStrings[0]).append(s).toString();
	        ImageDownloadThread downloadThread = new ImageDownloadThread(this, s1, new SkinProcessor());
	        downloadThread.setDaemon(true);
	        downloadThread.setName(new StringBuilder().append(decodedStrings[4]).append(url).toString());
	        downloadThread.start();
	      }
	    }
	    catch (Exception localException)
	    {
	    }
	  }
	}

	public boolean isReady()
	{
	  if (!enabled) {
	    return false;
	  }
	  ensureLoaded();
	  return loaded;
	}
}
