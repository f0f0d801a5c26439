/*
 * Builds and keeps a static array of LoadedPack objects gathered from file-based resource packs.
 * reloadPacks gets the active packs from Utils and scans each one's zip or folder for entries that
 * pass prefix and suffix filters. Each entry is read as a Properties file and turned into a
 * LoadedPack by parsePackEntry, which resolves a texture and a second resource relative to the
 * entry's folder. Texture images become RGBA byte arrays, rescaled if needed and mixed for
 * anaglyph mode. tickPacks and refreshPacks then call update on every loaded pack, and clearPacks
 * drops the array so ticking does nothing until the next reload.
 */
package unnamed;

import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Properties;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.imageio.ImageIO;

public class PackLoader 
{
	/**
	 * null means not loaded; an empty array means loaded with nothing found.
	 */
	private static LoadedPack[] loadedPacks = null;
	
	public static void clearPacks()
	{
		loadedPacks = null;
	}
	
	public static void reloadPacks()
	{
		loadedPacks = loadAllPacks(Utils.getResourcePacks());
		// Ticks once right away, so newly loaded packs are updated before the next regular tick.
		tickPacks();
	}
	
	public static void refreshPacks()
	{
		// Unlike tickPacks, this also requires animation to be enabled in Utils.
		if(loadedPacks != null && Utils.isAnimationEnabled())
		{
			tickPacks();
		}
	}
	
	public static void tickPacks()
	{
		if(loadedPacks == null) return;
		
		for(int x = 0; x < loadedPacks.length; x++)
		{
			loadedPacks[x].update();
		}
	}
	
	/**
	 * Packs that yield null are skipped, so the result can be shorter than the input or empty, but
	 * it is never null.
	 */
	public static LoadedPack[] loadAllPacks(ResourcePack2[] packs)
	{
		ArrayList list = new ArrayList();
		
		for(int x = 0; x < packs.length; x++)
		{
			LoadedPack[] loadedPacks = loadPacksFrom(packs[x]);
			
			if(loadedPacks != null)
			{
				list.addAll(Arrays.asList(loadedPacks));
			}
		}
		
		return (LoadedPack[]) list.toArray(new LoadedPack[list.size()]);
	}
	
	public static LoadedPack[] loadPacksFrom(ResourcePack2 sourcePack)
	{
		// Only a FileResourcePack has a file on disk to scan, so every other pack returns null.
		if(!(sourcePack instanceof FileResourcePack)) return null;
		
		File packFile = FileUtils2.getPackFile((FileResourcePack)sourcePack);
		if(packFile == null) return null;
		if(!packFile.exists()) return null;
		
		String[] names = null;
		
		// A plain file is read as a zip archive; a directory is searched for a fixed subfolder.
		if(packFile.isFile()) names = listPackZipEntries(packFile);
		else names = listPackFolders(packFile);
		
		if(names == null) return null;
		
		ArrayList loadedList = new ArrayList();
		
		for(int x = 0; x < names.length; x++)
		{
			String name = names[x];
			
			Utils.log(strings[2] + name);
			
			try
			{
				ResourceLocation resource = new ResourceLocation(name);
				
				InputStream stream = sourcePack.getInputStream(resource);
				
				Properties properties = new Properties();
				// A missing entry raises FileNotFoundException and is logged as a warning, while
				// other I/O errors print a stack trace. In both cases the loop goes on to the next
				// name.
				properties.load(stream);
				
				LoadedPack loaded = parsePackEntry(properties, resource);
				
				if(loaded != null)
				{
					ResourceLocation mcmeta = new ResourceLocation(loaded.getTextureName());
					// The packs are compared by reference: if any other pack defines this texture
					// resource, the entry is logged and dropped.
					ResourcePack2 resPack = Utils.getDefiningPack(mcmeta);
					
					// only accept textures that come from the pack being scanned
					if(resPack != sourcePack)
					{
						Utils.log(strings[0] + name + strings[3]);
					}
					else
					{
						loadedList.add(loaded);
					}
				}
			}
			catch(FileNotFoundException exception)
			{
				Utils.warn(strings[1] + exception.getMessage());
			}
			catch(IOException exception2)
			{
				exception2.printStackTrace();
			}
		}
		
		return (LoadedPack[]) loadedList.toArray(new LoadedPack[loadedList.size()]);
	}
	
	/**
	 * Returns null with a warning if either path property is missing, or any of the four numbers
	 * is missing or negative (parseInt falls back to -1). It also returns null if the texture
	 * fails to load or the second resource is absent or yields no Packet. Otherwise both paths are
	 * resolved against the folder of location, and the Packet id and the parsed values go into a
	 * new LoadedPack.
	 */
	public static LoadedPack parsePackEntry(Properties properties, ResourceLocation location)
	{
		String texture = properties.getProperty(strings[13]);
		String mcmeta = properties.getProperty(strings[15]);
		
		int increment = Utils.parseInt(properties.getProperty(""), -1);
		int length = Utils.parseInt(properties.getProperty(""), -1);
		int width = Utils.parseInt(properties.getProperty(""), -1);
		int height = Utils.parseInt(properties.getProperty(""), -1);
		
		if(texture == null || mcmeta == null)
		{
			Utils.warn(strings[10]);
			
			return null;
		}
		
		// Zero passes this check; for width, zero means tryLoadImageBytes does not rescale.
		if(increment < 0 || length < 0 || width < 0 || height < 0)
		{
			Utils.warn(strings[14]);
			
			return null;
		}
		
		String folderName = TextureLoader.getBasePath(location.getPath());
		
		String textureName = TextureLoader.resolvePath(texture, folderName);
		String mcmetaName = TextureLoader.resolvePath(mcmeta, folderName);
		
		byte[] textureBytes = loadImageBytes(textureName, width);
		
		if(textureBytes == null)
		{
			Utils.warn(strings[11] + mcmetaName);
			
			return null;
		}
		
		ResourceLocation mcmetaResource = new ResourceLocation(mcmetaName);
		
		if(!Utils.hasResource(mcmetaResource))
		{
			Utils.warn(strings[12] + mcmetaName);
			
			return null;
		}
		
		Packet mcmetaPacket = TextureLoader.getTexture(mcmetaResource);
		
		if(mcmetaPacket == null)
		{
			Utils.warn(strings[12] + mcmetaResource);
			
			return null;
		}
		
		int name = mcmetaPacket.getId();
		
		LoadedPack loadedPack = new LoadedPack(textureName, textureBytes, mcmetaName, name, increment, length, width, height, properties, 1);
		
		return loadedPack;
	}
	
	public static String[] listPackFolders(File packFile)
	{
		// Only the direct children of one subfolder are examined, and the isFile check below skips
		// nested folders.
		File folder = new File(packFile, strings[5]);
		
		if(!folder.exists()) return null;
		if(!folder.isDirectory()) return null;
		
		File[] files = folder.listFiles();
		
		if(files == null) return null;
		
		ArrayList list = new ArrayList();
	
		for(int x = 0; x < files.length; x++)
		{
			File entry = files[x];
			
			String name = entry.getName();
			
			// Each name must not start with an excluded prefix and must end with the required
			// suffix. Names that match get a path prefix prepended before being returned.
			if(name.startsWith(strings[8])) continue;
			if(!name.endsWith(strings[7])) continue;
			
			if(!entry.isFile()) continue;
			if(!entry.canRead()) continue;
			
			Utils.log(strings[4] + entry.getName());
			
			list.add(strings[6] + name);
		}
		
		return (String[]) list.toArray(new String[list.size()]);
	}
	
	public static String[] listPackZipEntries(File packFile)
	{
		try 
		{
			// An entry is kept if it starts with one prefix, does not start with a second, and
			// ends with the suffix. Its name then loses its first strings[18].length() characters.
			ZipFile zipFile = new ZipFile(packFile);
			
			Enumeration entries = zipFile.entries();
			
			ArrayList list = new ArrayList();
			
			while(entries.hasMoreElements())
			{
				ZipEntry entry = (ZipEntry) entries.nextElement();
				String name = entry.getName();
				
				if(name.startsWith(strings[17]))
				{
					if(!name.startsWith(strings[16]) && name.endsWith(strings[7]))
					{
						list.add(name.substring(strings[18].length()));
					}
				}
			}
			
			String[] names = (String[]) list.toArray(new String[list.size()]);
			// Closed only after the names are copied out, because the enumeration needs the
			// archive to be open.
			zipFile.close();
			
			return names;
		} 
		catch (IOException exception) 
		{
			exception.printStackTrace();
		} 
		
		// On I/O failure this returns null, which loadPacksFrom treats as nothing to load.
		return null;
	}
	
	public static byte[] loadImageBytes(String textureName, int width)
	{
		// Tries the resolved name first, then the same name with a fixed prefix; returns null if
		// both fail.
		byte[] bytes = tryLoadImageBytes(textureName, width);
		
		if(bytes == null)
		{
			bytes = tryLoadImageBytes(strings[9] + textureName, width);
		}
		
		return bytes;
	}
	
	private static byte[] tryLoadImageBytes(String textureName, int width)
	{
		// Read once per image, so every pixel gets the same anaglyph decision.
		GameSettings options = Utils.getOptions();
		
		try
		{
			InputStream stream = Utils.getResourceStream(new ResourceLocation(textureName));
			if(stream == null) return null;
			
			BufferedImage image = readImage(stream);
			if(image == null) return null;
			
			// Rescales to the requested width and keeps the aspect ratio, truncating the height:
			// width 16 on a 32x64 image gives 16x32, and on a 20x30 image gives 16x24.
			if(width > 0 && image.getWidth() != width)
			{
				image = scaleImage(
						image, 
						width,
						(int)((double)width * image.getHeight() / image.getWidth()));
			}
			
			int imgWidth = image.getWidth();
			int imgHeight = image.getHeight();
			
			// getRGB fills packed ARGB ints in row-major order. The output stores four bytes per
			// pixel in R, G, B, A order, so pixel i starts at byte i*4.
			int[] imgArray = new int[imgWidth * imgHeight];
			byte[] bytes = new byte[imgWidth * imgHeight * 4];
			image.getRGB(0, 0, imgWidth, imgHeight, imgArray, 0, imgWidth);
			
			for(int i = 0; i < imgArray.length; i++)
			{
				int alpha = (imgArray[i] >> 24) & 0xFF;
		        int red = (imgArray[i] >> 16) & 0xFF;
		        int green = (imgArray[i] >>  8) & 0xFF;
		        int blue = (imgArray[i]) & 0xFF;
		        
		        // mix the channels for anaglyph rendering
		        if(options != null && options.anaglyph)
		        {
		        	// Red becomes a weighted grey and green and blue become two-channel blends,
		        	// while alpha is left as is. Pure red 255,0,0 becomes 76,76,76, and pure green
		        	// 0,255,0 becomes 150,178,0.
		        	int monoRed = (red * 30 + green * 59 + blue * 11) / 100;
		        	int monoGreen = (red * 30 + green * 70) / 100;
		        	int monoBlue = (red * 30 + blue * 70) / 100;
		        	
		        	red = monoRed;
		        	green = monoGreen;
		        	blue = monoBlue;
		        }
		        
		        // The casts keep the low eight bits, so values above 127 are stored as negative
		        // bytes.
		        bytes[(i * 4) + 0] = (byte)red;
		        bytes[(i * 4) + 1] = (byte)green;
		        bytes[(i * 4) + 2] = (byte)blue;
		        bytes[(i * 4) + 3] = (byte)alpha;
			}
			
			return bytes;
		} 
		catch (FileNotFoundException e) 
		{
			// A missing file is expected on the first attempt in loadImageBytes, so it returns
			// null without logging.
			return null;
		}
		catch (Exception e) 
		{
			e.printStackTrace();
			return null;
		}
	}

	private static BufferedImage readImage(InputStream inputStream) throws IOException 
	{
	    // ImageIO.read returns null for data no reader recognizes, which the caller treats as no
	    // image.
	    BufferedImage bufferedImage = ImageIO.read(inputStream);
	    inputStream.close();
	    return bufferedImage;
	}
	
	public static BufferedImage scaleImage(BufferedImage image, int w, int h)
	{
	    // Always produces TYPE_INT_ARGB with bilinear interpolation, whatever the source image
	    // type.
	    BufferedImage bufferedImage = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
	    Graphics2D graphics2D = bufferedImage.createGraphics();
	    graphics2D.setRenderingHint(
	    		RenderingHints.KEY_INTERPOLATION,
	    		RenderingHints.VALUE_INTERPOLATION_BILINEAR);
	    graphics2D.drawImage(image, 0, 0, w, h, null);
	    
	    return bufferedImage;
	}
	
	// XOR-obfuscated message table
	private static final String[] strings = decode(new String[]
	{ 
		"", "", "", "", "", "", "", "", "", "",
		"", "", "", "", "", "", "", "", "",
	});  
	
	/**
	 * Same position-keyed XOR step as CredentialsScreen.decode, but with its own cycle of five
	 * keys.
	 */
	private static String[] decode(String[] input) 
	{
		String[] output = new String[input.length];
		
		for(int i = 0; i < input.length; i++)
		{
			char[] chars = input[i].toCharArray();
			
			for(int j = 0; j < chars.length; j++)
			{
				int key;
				
				switch(j % 5)
				{
					case 0: key = 58; break;
					case 1: key = 48; break;
					case 2: key = 85; break;
					case 3: key = 74; break;
					default: key = 83; break;
				}
				
				chars[j] = (char)(chars[j] ^ key);
			}
			
			output[i] = new String(chars).intern();
		}
		
		return output;
	}
}
