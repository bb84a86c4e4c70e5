import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.BufferedOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageWriteParam;
import javax.imageio.ImageWriter;
import javax.imageio.stream.ImageOutputStream;
import javax.swing.ImageIcon;

/**
 * Thumbnail - Image Thumbnail utility
 *
 */
public class Thumbnail {

  // default thumbnail height
  private static int height = 40;

  // default thumbnail width
  private static int width = 40;

  // original image
  private ImageIcon original = null;

  // thumbnail image
  private ImageIcon thumbnail = null;

  // title of the thumbnail
  private String title = null;

  // optional field for the url of the thumbnail
  private String url = null;

  // Component
  private static Container mediaContainer = new Container();

  /**
   * Thumbnail - constructor 
   *
   * @param title the title of the thumbnail
   * @param original full size image
   * @param thumbnail thumbnail image
   *
   */
  public Thumbnail(String title, ImageIcon original, ImageIcon thumbnail) { 
      this.title = title;
      this.original = original;
      this.thumbnail = thumbnail;
  }

  /**
   * getTitle
   *
   * @return the title of the thumbnail
   */
  public String getTitle() {
      return title;
  }

  /**
   * getUrl
   *
   * @return the url of the thumbnail
   */
  public String getUrl() {
      return url;
  }

  /**
   * setUrl
   *
   * @param url the url of the thumbnail
   */
  public void setUrl(String url) {
      this.url = url;
  }

  /**
   * getOriginal
   *
   * @return the full sized image
   */
  public ImageIcon getOriginal() {
      return original;
  }

  /**
   * getThumbnail
   *
   * @return the thumb image
   */
  public ImageIcon getThumbnail() {
      return thumbnail;
  }

  /**
   * setDefaultWidth - static class method used to set the default
   * image width for the thumbnail 
   *
   * @param width the width of the image
   */
  public static void setDefaultWidth(int width) {
    Thumbnail.width = width;
  }

  /**
   * setDefaultHeight - static class method used to set the default
   * image height for the thumbnail 
   *
   * @param height the height of the image
   */
  public static void setDefaultHeight(int height) {
    Thumbnail.height = height;
  }

  /**
   * getThumbnail - gets a default-sized thumbnail copy of tne image specified in the url.
   *
   * @param title the title of the image
   * @param url the location of the image
   *
   * @return a scaled down copy of the image at the specified url. attention to the return value.
   * will return null if we were not able to get the thumbnail
   */
  public static Thumbnail getThumbnail(String title, String url) {
    return getThumbnail(title, url, width, height, true);
  }
  
  /**
   * getThumbnail - gets a flexible-sized thumbnail copy of tne image specified in the url.
   *
   * @param title the title of the image
   * @param url the location of the image
   * @param newWidth the new width of the image
   * @param newHeight the new height of the image
   * @param saveOriginal whether or not you want to save the original image as part of the 
   * thumbnail structure. Usually good to set it to true unless you only cared
   * about the thumbnail and nothing more!
   *
   * @return a scaled down copy of the image at the specified url. attention to the return value.
   * will return null if we were not able to get the thumbnail
   */
  public static Thumbnail getThumbnail(String title, String url, int newWidth, int newHeight, boolean saveOriginal) {
	  Thumbnail thumbnail = null;

	  try {
        thumbnail = getThumbnail(title, new ImageIcon(new URL(url)), newWidth, newHeight, saveOriginal);
		thumbnail.setUrl(url);
      } catch (Exception ex) {}

    return thumbnail;
  }
  
  /**
   * getThumbnail - create a default sized thumbnail copy of the specified image
   *
   * @param title the title of the thumbnail
   * @param image the image to create thumbnail from
   * @param saveOriginal whether or not you want to save the original image as part of the 
   * thumbnail structure. Usually good to set it to true unless you only cared
   * about the thumbnail and nothing more!
   *
   * @return a scaled down copy of the image. attention to the return value.
   * will return null if we were not able to get the thumbnail
   */
  public static Thumbnail getThumbnail(String title, ImageIcon image, boolean saveOriginal) {
    int thumbnailWidth = width;
    int thumbnailHeight = height;

    // check the width and the height of the image
    if (image.getIconWidth() < width) {
      thumbnailWidth = image.getIconWidth();
    }
    
    if (image.getIconHeight() < height) {
      thumbnailHeight = image.getIconHeight();
    }
      
    return getThumbnail(title, image, thumbnailWidth, thumbnailHeight, saveOriginal);
  }

  /** 
   * resizeThumbnail - resizes the thumbnail to the new size to create a new Thumbnail
   *
   * @param thumbnail the image to create thumbnail from
   * @param newSize the new length and width to make the image
   *
   * @return a new, scaled-down Thumbnail
   * will return null if we were not able to get the new one
   */
  public static Thumbnail resizeThumbnail(Thumbnail thumbnail, int newSize) {
    return getThumbnail(thumbnail, newSize, newSize);
  }

  /**
   * resizeThumbnail - resizes the thumbnail to the new size to create a new Thumbnail
   *
   * @param thumbnail the image to create thumbnail from
   * @param newWidth the new width to make the image
   * @param newHeight the new height to make the image
   *
   * @return a new, scaled-down Thumbnail
   * will return null if we were not able to get the new one
   */
  public static Thumbnail resizeThumbnail(Thumbnail thumbnail, int newWidth, int newHeight) {
    return getThumbnail(thumbnail, newWidth, newHeight);
  }

  /**
   * resizeThumbnail - resizes the thumbnail to the new size to create a new Thumbnail
   *
   * @param thumbnail the image to create thumbnail from
   * @param newDimension the new dimension to make the image
   *
   * @return a new, scaled-down Thumbnail
   * will return null if we were not able to get the new one
   */
  public static Thumbnail resizeThumbnail(Thumbnail thumbnail, Dimension newDimension) {
    return getThumbnail(thumbnail, (int) newDimension.getWidth(), (int) newDimension.getHeight());
  }

  /**
   * getThumbnail - resizes the thumbnail to the new size
   *
   * @param thumbnail the image to create thumbnail from
   * @param newWidth the new width to make the image
   * @param newHeight the new height to make the image
   *
   * @return a new, scaled-down Thumbnail
   * will return null if we were not able to get the new one
   */
  public static Thumbnail getThumbnail(Thumbnail thumbnail, int newWidth, int newHeight) {
    Thumbnail resizedThumbnail = null;
 
    try {
      // get the new thumbnail from the original
      resizedThumbnail = getThumbnail(thumbnail.getTitle(), thumbnail.getOriginal(), newWidth, newHeight, true);  
   } catch (Exception ex) {
     // let's display the exception
     ex.printStackTrace();
   }
 
    return resizedThumbnail;
  }

  /**
   * getThumbnail - create a 'newWidth' by 'newHeight' copy of the specified image
   *
   * @param title the title of the thumbnail
   * @param image the image to create thumbnail from
   * @param newWidth the new width to make the image
   * @param newHeight the new height to make the image
   * @param saveOriginal whether or not you want to save the original image as part of the 
   * thumbnail structure. Usually good to set it to true unless you only cared
   * about the thumbnail and nothing more!
   *
   * @return a scaled down copy of the image. attention to the return value.
   * will return null if we were not able to get the thumbnail
   */
  public static Thumbnail getThumbnail(String title, ImageIcon image, int newWidth, int newHeight, boolean saveOriginal) {
    // the default return value
    Thumbnail thumbnail = null;
    
    try {
      Image scaledImage;
      int imageHeight;
      int imageWidth;
      int origWidth;
      int origHeight;

      ImageIcon thumb;
      Image temp          = image.getImage();
      MediaTracker track  = new MediaTracker( mediaContainer );
      track.addImage( temp, 0 );
      track.waitForID(0);
      origWidth = newWidth;
      origHeight = newHeight;
      
      imageWidth  = temp.getWidth(null);
      imageHeight = temp.getHeight(null);

      if (imageWidth > 0 && imageHeight > 0) {
        // scale the image and set the icon
        scaledImage = new BufferedImage(origWidth, origHeight, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = (Graphics2D) scaledImage.getGraphics();
        g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
        g.setColor(Color.WHITE);
        g.drawImage(temp, 0, 0, origWidth, origHeight, null);
      
        // set it
        thumb = new ImageIcon(scaledImage);
    
          //maintain original?
        if (saveOriginal == false) {
          image = null;
        }
      
        // get the thumbnail object
        thumbnail = new Thumbnail(title, image, thumb);
      }

    }catch( Exception ex ) {
    }

    return thumbnail;
  }

  /**
   * saveThumbnail - saves a thumbnail version of the image to disk using the 
   * specified parameters
   *
   * @param path the full path to save the file to 
   * @param jpgQuality the quality of the jpg to save
   * @param title the title of the thumbnail
   * @param image the image to create thumbnail from
   * @param newWidth the new width to make the image
   * @param newHeight the new height to make the image
   * @param saveOriginal whether or not you want to save the original image as part of the 
   * thumbnail structure. Usually good to set it to true unless you only cared
   * about the thumbnail and nothing more!
   *
   * @return true if the save operation was successful, false if otherwise
   */
  public static boolean saveThumbnail(String path, int jpgQuality, String title, ImageIcon image, int newWidth, int newHeight, boolean saveOriginal) {
    // the default success value, lack of it
    boolean success = false;
    
    BufferedOutputStream out = null;
    ImageOutputStream ios = null;
    ImageWriter encoder = null;
    
    try {
      int origWidth;
      int origHeight;
      Graphics2D g;
      ImageIcon thumb;
      BufferedImage bufferedThumb;
      ImageWriteParam encodeParam;
      Thumbnail thumbnail = null;      
      
      Image temp          = image.getImage();
      MediaTracker track  = new MediaTracker( mediaContainer );
      track.addImage( temp, 0 );
      track.waitForID(0);
      origWidth = newWidth;
      origHeight = newHeight;
      

      // scale the image and set the icon
      bufferedThumb = new BufferedImage(origWidth, origHeight, BufferedImage.TYPE_INT_RGB);
      g = (Graphics2D) bufferedThumb.getGraphics();
      g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
      g.setColor(Color.WHITE);
      g.drawImage(temp, 0, 0, origWidth, origHeight, null);
      
      // set the buffered thumbnail
      thumb = new ImageIcon(bufferedThumb);
    
      //maintain original?
      if (saveOriginal == false) {
        // well - that's fine too. NULL!
        image = null;
      }
      
      // create the thumbnail
      thumbnail = new Thumbnail(title, image, thumb);
      
      // if the file already exists, then delete it
      if (Tools.doesFileExist(path) == true) {
        Tools.deleteFile(path);
      }
      
      // create the stream
      out = new BufferedOutputStream(new FileOutputStream(path));
      
      // create an encoder to use
      encoder = ImageIO.getImageWritersByFormatName("jpeg").next();
      ios = ImageIO.createImageOutputStream(out);
      encoder.setOutput(ios);
      
      // create paramter values
      encodeParam = encoder.getDefaultWriteParam();
      encodeParam.setCompressionMode(ImageWriteParam.MODE_EXPLICIT);
      encodeParam.setCompressionQuality(Math.max(0, Math.min(jpgQuality, 100)) / 100f);

      // encode this image into the file
      encoder.write(null, new IIOImage(bufferedThumb, null, null), encodeParam);
      
      // close the output stream
      ios.close();
      out.close();
      encoder.dispose();
      
      // set them all to null out
      encodeParam = null;
      encoder = null;
      thumbnail = null;
           
      // we are successful
      success = true;
    }catch( Exception ex ) {
      try {
        // if there was an out stream, we were supposed to write to,
        // well let's make sure we can get this.
        if (ios != null) {
          ios.close();
        }
        if (encoder != null) {
          encoder.dispose();
        }
        if (out != null) {
          out.close();
        }
      } catch (IOException tex) {}
    }
    image = null;
    return success;
  }
}
