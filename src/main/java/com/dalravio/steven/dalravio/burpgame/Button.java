/*
 * Touch button in three forms: an image anchored at its top-left corner, a circular image centred
 * on (x, y) with a scale, or a text rectangle that is only hit-tested and never painted. update
 * marks the button as toggled when a touch falls inside it, and getAndResetToggled reads and
 * clears that mark, so each press is reported once. paint draws at native size, while paintScaled
 * draws into rectangles precomputed by the circle constructor and setBackground.
 */
package com.dalravio.steven.dalravio.burpgame;

import com.dalravio.steven.dalravio.framework.Graphics;
import com.dalravio.steven.dalravio.framework.Image;

public class Button {
    /**
     * Top-left corner for rectangle buttons, centre for circle buttons.
     */
    int x;
    int y;
    //scaled
    int imageWidthScaled=0;
    int imageHeightScaled=0;
    int imageLeftScaled=0;
    int imageTopScaled=0;
    int bgWidthScaled=0;
    int bgHeightScaled = 0;
    int bgLeftScaled=0;
    int bgTopScaled=0;


    int width;
    int height;
    int radius;
    String text;
    Image image;
    Image bg;
    /**
     * Only the circle constructor sets this; the other constructors leave it at 0.
     */
    float scale;
    boolean toggled;
    boolean hasImage = false;
    boolean isCircle = false;
    boolean bgSet = false;

    public Button(Image b, int xin, int yin){
        image = b;
        x=xin;
        y=yin;
        width = image.getWidth();
        height = image.getHeight();
        hasImage = true;

    }


    public Button(Image b, int xin, int yin, int r, float scaleIn){
        image = b;
        x=xin;
        y=yin;
        radius = r;
        scale = scaleIn;
        isCircle = true;
        hasImage = true;
        // Half the image width, so paint can offset by it from the centre to the left and top
        // edges.
        width = image.getWidth()/2;

        imageLeftScaled = x-(int)((b.getWidth()/2)*scale);
        imageTopScaled = y-(int)((b.getHeight()/2)*scale);

        imageWidthScaled =(int)((b.getWidth())*scale);
        imageHeightScaled =(int)((b.getHeight())*scale);



    }

    /**
     * hasImage stays false, so neither paint method draws anything; the button only responds
     * through isUnder.
     */
    public Button(String t, int xin, int yin, int widthin, int heightin){
        text = t;
        x=xin;
        y=yin;
        width = widthin;
        height = heightin;

    }

    /**
     * Circle hit test uses integer (radius+50)/2 as the reach, so radius 100 accepts touches
     * closer than 75; rectangle bounds are strict, so edge pixels miss.
     */
    boolean isUnder(int xin, int yin){
        double distance;
        float dx;
        float dy;
        if(isCircle){
            dx = x-xin;
            dy = y-yin;
            distance = Math.sqrt(Math.pow(dx,2)+Math.pow(dy,2));

            if(distance<(radius+50)/2){
                return true;

            }

            return false;
        }

        if(xin>x&&xin<x+width&&yin>y&&yin<y+height){
            return true;
        }else{
            return false;
        }
    }

    public void update(int inputX, int inputY){
        // Only ever sets the flag; it stays set until getAndResetToggled clears it.
        if (isUnder(inputX, inputY)) toggled = true;
    }

    public boolean getAndResetToggled(){
        boolean temp = toggled;
        toggled = false;
        return temp;
    }

    public void paint(Graphics g){
        if (hasImage) {
            if (isCircle) {
                if(bgSet){
                    g.drawImage(bg, x-bg.getWidth()/2, y-bg.getHeight()/2);
                }
                // Both offsets use width (half the image width), placing the image's top-left that
                // far up and left of the centre.
                g.drawImage(image, x-width, y-width);
            } else {

                g.drawImage(image, x, y);
            }
        }
    }


    public void paintScaled(Graphics g){
        if (hasImage) {
            if (isCircle) {
                if(bgSet){
                    g.drawScaledImage(bg, bgLeftScaled, bgTopScaled,
                            bgWidthScaled, bgHeightScaled,
                            0,0,bg.getWidth(),bg.getHeight());
                }
                g.drawScaledImage(image, imageLeftScaled,imageTopScaled,
                        imageWidthScaled,imageHeightScaled,
                        0,0,image.getWidth(),image.getHeight());
            } else {

                // Rectangle buttons ignore scale and draw at native size.
                g.drawImage(image, x, y);
            }
        }
    }

    /**
     * Uses the current scale and centre, so the background is drawn centred on the same point as
     * the image.
     */
    public void setBackground(Image b){
        bgSet = true;
        bg = b;
        bgWidthScaled =(int)((bg.getWidth())*scale);
        bgHeightScaled =(int)((bg.getHeight())*scale);
        bgLeftScaled = x-(int)((bg.getWidth()/2)*scale);
        bgTopScaled = y-(int)((bg.getHeight()/2)*scale);
    }

    /**
     * Scaled sizes are not recomputed, so paintScaled stretches the new image into the rectangle
     * sized from the first image.
     */
    public void setImage(Image b){
        image = b;
    }

    public void unsetBackground(){
        bgSet = false;
        bg = null;
    }
}
