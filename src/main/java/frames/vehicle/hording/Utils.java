/*
 * Holds the last chosen frame index, shared across screens.
 */
package frames.vehicle.hording;

public class Utils 
{
  
    public static int location = 0;
}
