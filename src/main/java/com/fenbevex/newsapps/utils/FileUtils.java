package com.fenbevex.newsapps.utils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Scanner;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class FileUtils {
    protected static final Executor EXECUTOR = Executors.newCachedThreadPool();

    /**
     * Returns a file inside the given folder, creating the folder if needed
     * @param containerFolder the folder containing the file to load
     * @param filename the name of the file to load
     * @return a file pointing to the data file
     */
    public static File fileAtPath(String containerFolder, String filename){
        File path = new File(containerFolder);
        // A false result (folder exists or cannot be made) is not checked. Only the folder is
        // created, not the file.
        path.mkdirs();
        return new File(path, filename);
    }

    public static String readDataFromFile(String filePath) throws FileNotFoundException {
        return readDataFromFile(new File(filePath));
    }

    /**
     * Every line gets "\n" appended, so line endings are normalised and a final newline is always
     * present, e.g. "a\r\nb" reads back as "a\nb\n".
     */
    public static String readDataFromFile(File file) throws FileNotFoundException{
        Scanner scanner = new Scanner(file);
        StringBuilder text = new StringBuilder();
        while(scanner.hasNextLine()){
            text.append(scanner.nextLine()).append("\n");
        }
        scanner.close();

        return text.toString();
    }

    public static void writeDataToFile(String data, String filePath) throws IOException {
        writeDataToFile(data, new File(filePath));
    }

    /**
     * Overwrites any existing file. getBytes() uses the platform default charset.
     */
    public static void writeDataToFile(String data, File destFile) throws IOException {
        FileOutputStream os = new FileOutputStream(destFile);
        os.write(data.getBytes());
        os.close();
    }
}
