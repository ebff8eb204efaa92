/*
 * Converts Configuration objects to and from JSON through one shared Gson instance, with file
 * helpers layered on the string and stream conversions. The string conversions wrap null input and
 * Gson failures in the two checked exceptions declared at the end; the stream and file readers let
 * Gson's own unchecked errors through.
 */
package com.fenbevex.newsapps.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.fenbevex.newsapps.model.configuration.Configuration;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;

public class ConfigurationUtils {

    private static Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();

    public static Configuration configurationFromStream(Reader reader) {
        return gson.fromJson(reader, Configuration.class);
    }

    public static void writeConfigurationToFile(Configuration config, File file) throws IOException, UnableToConvertConfigurationToStringException {
        // Converting before opening the file means a conversion failure leaves the existing file
        // untouched; FileWriter truncates it once opened.
        String content = configurationToString(config);
        Writer writer = new BufferedWriter(new FileWriter(file));
        try {
            writer.write(content);
        } finally {
            // Closing flushes the buffered text and runs even if write throws.
            writer.close();
        }
    }

    public static Configuration readConfigurationFromFile(File file) throws FileNotFoundException {
        Reader reader = new FileReader(file);
        try {
            return configurationFromStream(reader);
        } finally {
            // A close failure is swallowed so it cannot hide the parsed result.
            try {
                reader.close();
            } catch (IOException e) {
                // nothing more can be done if closing fails
            }
        }
    }

    public static String configurationToString(Configuration config) throws UnableToConvertConfigurationToStringException {
        String result = null;

        // Null is rejected explicitly rather than serialized as the JSON text null.
        if (config == null) {
            throw new UnableToConvertConfigurationToStringException();
        }

        try {
            result = gson.toJson(config).toString();
        } catch(Exception e) {
            throw new UnableToConvertConfigurationToStringException();
        }

        return result;

    }

    public static Configuration configurationFromString(String jsonString) throws UnableToConvertStringToConfigurationException {
        Configuration config = null;

        // Null input throws here, while malformed JSON is wrapped by the catch below.
        if (jsonString == null) {
            throw new UnableToConvertStringToConfigurationException();
        }

        try {
            config = gson.fromJson(jsonString, Configuration.class);
        } catch(Exception e) {
            throw new UnableToConvertStringToConfigurationException();
        }

        return config;
    }

    static public class UnableToConvertConfigurationToStringException extends Exception {
        public UnableToConvertConfigurationToStringException() {
            super("Could not convert Configuration to String");
        }
    }

    static public class UnableToConvertStringToConfigurationException extends Exception {
        public UnableToConvertStringToConfigurationException() {
            super("Could not convert String to Configuration");
        }
    }
}
