/*
 * Single-method contract that produces a BufferedImage from another one.
 */
package unnamed;

import java.awt.image.BufferedImage;

public interface ImageTransform {

    BufferedImage transform(BufferedImage image);

}
