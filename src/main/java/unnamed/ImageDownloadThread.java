package unnamed;

import java.awt.image.BufferedImage;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.imageio.ImageIO;

/**
 * Downloads a second image for a downloaded texture (the client's own image for a player's skin path), through the
 * game's proxy, passes it through the transform and hands it to the texture.
 */
class ImageDownloadThread extends Thread {
    final ImageTexture owner;
    final String url;
    final ImageTransform transform;

    ImageDownloadThread(ImageTexture owner, String url, ImageTransform transform) {
        this.owner = owner;
        this.url = url;
        this.transform = transform;
    }

    @Override
    public void run() {
        HttpURLConnection connection = null;
        try {
            // The request goes through the game's proxy.
            connection = (HttpURLConnection) new URL(url).openConnection(Minecraft.getMinecraft().getProxy());
            connection.setDoInput(true);
            connection.setDoOutput(false);
            connection.connect();
            // Only 2xx responses are read. Any other status leaves the texture unchanged without a
            // log entry.
            if (connection.getResponseCode() / 100 == 2) {
                BufferedImage image = ImageIO.read(connection.getInputStream());
                if (transform != null) {
                    image = transform.transform(image);
                }
                // ImageIO.read gives null when no reader fits, and the transform may also give
                // null. Either way the texture keeps its current image.
                if (image != null) {
                    owner.setImage(image);
                }
            }
        } catch (Exception e) {
            // Failures are logged, not rethrown, so the thread simply ends.
            ImageTexture.LOGGER.error(e.getMessage(), e);
        } finally {
            // The connection is closed even after a failure.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
