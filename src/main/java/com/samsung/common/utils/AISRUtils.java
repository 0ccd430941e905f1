/*
 * Turns files with the aisr extension back into playable images or MP4 video using
 * LynkAisrDecrypt, and says which extensions the scheme covers. aisrDecrypt reads the whole source
 * into memory and chooses the image or movie path by content type. It then writes the result to a
 * destination checked by SecurityUtils and can delete the source afterwards. Images are decrypted
 * whole, while for MP4 only the moov box is decrypted and put back in place.
 */
package com.samsung.common.utils;

import com.samsung.scas.core.LynkAisrDecrypt;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.apache.commons.io.FilenameUtils;
import org.apache.commons.lang3.StringUtils;

public class AISRUtils {

    public static final String AISR_EXT = "aisr";

    public static void aisrDecrypt(File srcFile, File dstFile, String contentType, boolean deleteSrcFile) throws Exception {
        // The destination is checked before the source is read, so a rejected path leaves both
        // files untouched.
        File dst = new File(SecurityUtils.directoryTraversalChecker(dstFile.getAbsolutePath(), null));
        byte[] encryptedData = Files.readAllBytes(Paths.get(srcFile.getAbsolutePath()));
        byte[] decryptedData;
        switch(contentType){
            case "IMAGE":
                decryptedData = getDecryptedJpg(encryptedData);
                break;
            case "MOVIE":
                decryptedData = getDecryptedMp4(encryptedData);
                break;
            default: throw new Exception(String.format("%s is not supported.", contentType));
        }
        try(FileOutputStream outputStream = new FileOutputStream(dst)){
            outputStream.write(decryptedData);
        }
        // The source is removed only after the write has finished without error; the result of
        // delete is ignored.
        if(deleteSrcFile) srcFile.delete();
    }

    private static byte[] getDecryptedJpg(byte[] encryptedData){
        LynkAisrDecrypt aisrDecrypt = new LynkAisrDecrypt();
        aisrDecrypt.init(0);
        byte[] decryptedData = aisrDecrypt.decrypt(encryptedData);
        return decryptedData;
    }

    private static byte[] getDecryptedMp4(byte[] encryptedData){
        LynkAisrDecrypt aisrDecrypt = new LynkAisrDecrypt();
        aisrDecrypt.init(1);
        int startIndex = -1;
        int moovSize = 0;
        // Looks for the ASCII box type "moov". The four bytes before it hold the box size,
        // big-endian. Stopping at length - 4 keeps i+3 inside the array.
        for(int i = 0; i < encryptedData.length - 4; i++){
            //6D6F6F76 is moov hex.
            if(encryptedData[i] == 0x6D && encryptedData[i+1] == 0x6F && encryptedData[i+2] == 0x6F && encryptedData[i+3] == 0x76){
                // If no "moov" is found, startIndex stays -1 and moovSize stays 0, so the
                // arraycopy below throws IndexOutOfBoundsException.
                startIndex = i-4;
                // The bytes are folded in from high to low; for example, 00 00 01 20 gives 0x120 =
                // 288.
                int size = encryptedData[startIndex];
                for(int j=1; j<=3; j++){
                    size <<= 8;
                    int unsignedByte = 0xFF & encryptedData[startIndex+j];
                    size |= unsignedByte;
                }
                moovSize = size;
                break;
            }
        }
        byte[] moov = new byte[moovSize];
        System.arraycopy(encryptedData, startIndex, moov, 0, moovSize);
        byte[] decryptedMoov = aisrDecrypt.decrypt(moov);
        // Copies the whole input and then overwrites only the moov range, so every byte outside
        // that box is kept as it was.
        byte[] resultData = new byte[encryptedData.length];
        System.arraycopy(encryptedData, 0, resultData, 0, encryptedData.length);
        System.arraycopy(decryptedMoov, 0, resultData, startIndex, moov.length);
        return resultData;
    }

    public static boolean isAISRSupportedFile(String fileExtension)
    {
        // The check ignores case, and a null extension gives false.
        if( !(StringUtils.equalsIgnoreCase(fileExtension, "JPG")
                || StringUtils.equalsIgnoreCase(fileExtension, "JPEG")
                || StringUtils.equalsIgnoreCase(fileExtension, "MP4") ))
            return false;
        else
            return true;
    }

    public static boolean isEncryptedFile(String fileName){
        // Only the text after the last dot counts, so "clip.mp4.aisr" gives "aisr" and returns
        // true.
        String ext = FilenameUtils.getExtension(fileName);
        if(StringUtils.equalsIgnoreCase(ext, AISR_EXT)) return true;
        return false;
    }
}
