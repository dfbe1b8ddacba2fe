// Stand-in for cocos2d-x's renderer (the engine is not rebuilt here): the screenshot request that
// AdsHandler.saveScreenshotToGallery sets for the engine's next frame.
package org.cocos2dx.lib;

public class Cocos2dxRenderer
{
    public static String imageName;
    public static int width;
    public static int height;
    public static boolean takeScreenshot = false;
}
