/*
 * Keeps one serialized contact per file under a folder on external storage and caches the most
 * recently read or saved contact in an instance field. It also offers static helpers that turn a
 * contact's photo into a rounded avatar. The constructor sets up the folder, and saveContact
 * writes a contact and caches it. The getters read a file only when nothing is cached yet, so
 * after the first load or save every getter answers from that same contact, whatever key is
 * passed.
 */
package com.valvitix.call;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Environment;
import android.provider.ContactsContract;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;

public class DataUtility
{
    /**
     * Static and overwritten by every constructor call; it ends with a slash so folderName is
     * appended directly.
     */
    public static String rootDir = null;
    
    private String       folderPath  = null;
    
    /**
     * Cache shared by all getters; filled by readContactFile or saveContact and not cleared by
     * deleteContactFile.
     */
    private CallEasyContact contact = null;
    
    public DataUtility(String folderName)
    {
        rootDir = Environment.getExternalStorageDirectory().getPath() + "/OceanicCallEasy/";
        // File names are later built by appending the id and suffix straight to this path with no
        // separator, e.g. folderName "w" and id 5 give rootDir + "w5_widget.ser".
        folderPath = rootDir + folderName;
        
        File folderFile = new File(folderPath);
        // mkdirs also creates the OceanicCallEasy folder itself when it is absent.
        if (!folderFile.exists())
        {
            folderFile.mkdirs();
        }
        
    }
    
    /**
     * Loads the photo of the given contact and rounds its corners.
     */
    public static Bitmap loadContactPhoto(ContentResolver contentResolver, long ID)
    {
        // The photo stream is opened by the contact URI built from ID; decodeStream gives null
        // when there is no photo or it can't be decoded, and makeRoundAvatar then returns null.
        Bitmap photo = BitmapFactory.decodeStream(ContactsContract.Contacts.openContactPhotoInputStream(contentResolver,
                                                                                                              ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI,
                                                                                                                                         ID)));
        
        return DataUtility.makeRoundAvatar(photo);
    }
    
    /**
     * Scales the bitmap into the 160..280 pixel range and rounds its corners.
     */
    public static Bitmap makeRoundAvatar(Bitmap bitmap)
    {
        Bitmap result = null;

        if (bitmap != null)
        {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();

            // Images with both sides under 160 are stretched to exactly 160x160, and those with
            // either side over 280 to 280x280, ignoring aspect ratio; e.g. 100x120 becomes
            // 160x160, 300x200 becomes 280x280, and 200x150 is kept.
            if (width < 160 && height < 160)
            {
                bitmap = DataUtility.scaleBitmap(bitmap, 160, 160);
            }
            else if (width > 280 || height > 280)
            {
                bitmap = DataUtility.scaleBitmap(bitmap, 280, 280);
            }

            width = bitmap.getWidth();
            height = bitmap.getHeight();

            if (bitmap != null)
            {
                result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(result);
                Paint paint = new Paint();
                Rect rect = new Rect(0, 0, width, height);
                RectF rectF = new RectF(rect);
                paint.setAntiAlias(true);
                canvas.drawARGB(0, 0, 0, 0);

                paint.setColor(0xff424242);
                // The opaque rounded rectangle with a 12 px corner radius acts as a mask.
                canvas.drawRoundRect(rectF, 12, 12, paint);

                // SRC_IN keeps the photo's pixels only where the mask was drawn, so the corners
                // outside it stay transparent.
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                canvas.drawBitmap(bitmap, rect, rect, paint);
            }
        }

        return result;
    }
    
    private static Bitmap scaleBitmap(Bitmap orig, int newWidth, int newHeight)
    {
        int width = orig.getWidth();
        int height = orig.getHeight();

        Matrix m = new Matrix();
        // Uses independent x and y factors, e.g. 100 wide scaled to 160 gives 1.6; the final true
        // filters while resampling.
        m.postScale((float)newWidth/width, (float)newHeight/height);

        return Bitmap.createBitmap(orig, 0, 0, width, height, m, true);
    }
    
    /**
     * Reads the serialized contact stored for the given id.
     * Returns true when the contact was read.
     */
    private boolean readContactFile(int contactID)
    {
        FileInputStream fis = null;
        ObjectInputStream ois = null;
        // Stays false unless readObject completes; every exception is logged and swallowed.
        boolean read = false;

        try
        {
            fis = new FileInputStream(folderPath + contactID + "_widget.ser");
            ois = new ContactInputStream(fis);
            contact = (CallEasyContact)ois.readObject();
            read = true;
        }
        catch (FileNotFoundException e)
        {
            e.printStackTrace();
        }
        catch (StreamCorruptedException e)
        {
            e.printStackTrace();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        catch (ClassNotFoundException e)
        {
            e.printStackTrace();
        }
        finally
        {
            if (fis != null)
            {
                try
                {
                    fis.close();
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                }
            }
        }

        return read;
    }
    
    public final String getContactName(int key) throws IOException
    {
        String name = null;

        // Short-circuits on a cached contact, so key is used only when nothing is cached; returns
        // null when there is no cache and the file can't be read.
        if (contact != null || readContactFile(key))
        {
            name = contact.getName();
        }

        return name;
    }
    
    public final void saveContact(CallEasyContact contact)
    {
        // The contact is cached before writing, so it stays cached even if the write fails.
        this.contact = contact;
        
        FileOutputStream fos = null;
        ObjectOutputStream oos = null;
        try
        {
            // Keyed by the contact's own id, overwriting any earlier file for that id.
            fos = new FileOutputStream(folderPath + this.contact.getId() + "_widget.ser");
            oos = new ObjectOutputStream(fos);
            oos.writeObject(this.contact);
            oos.flush();
            oos.close();
        }
        catch (FileNotFoundException e)
        {
            e.printStackTrace();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
    }
    
    public final String getContactNumber(int key) throws IOException
    {
        if (contact == null)
        {
            // When the file can't be read, the cache stays as it was.
            readContactFile(key);
        }
        
        return contact.getTel();
    }
    
    public final Bitmap getContactPhoto(int key) throws IOException
    {
        if (contact == null)
        {
            readContactFile(key);
        }
        
        return contact.getPhoto();
    }
    
    public final void deleteContactFile(int contactID) throws IOException
    {
        String fileName = folderPath + contactID + "_widget.ser";
        File fileToDelete = new File(fileName);
        // Only a regular file is removed; the cached contact is left as it is.
        if (fileToDelete.isFile())
        {
            fileToDelete.delete();
        }
    }
}
