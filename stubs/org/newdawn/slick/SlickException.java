// Stands in for Slick's SlickException: the font library's failure.
package org.newdawn.slick;

public class SlickException extends Exception {
}
