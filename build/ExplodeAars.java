/*
 * Unpacks Android AAR archives into plain folders. It reads three folder paths from the arguments
 * and lists the AAR folder once. It opens each .aar as a ZipFile and sends its entries one of two
 * ways: jar entries go through unjar into the one shared class folder, and res/ entries are copied
 * as they are under a folder named after the AAR. Existing files are overwritten, so on a clash
 * the file written last wins, in the order Files.list returns, which it does not fix.
 */
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

/**
 * Build step: Maven puts no AAR on a class path. For each AAR in args[0] this unpacks classes.jar
 * and libs/*.jar into the class folder args[1], and the AAR's res/ into args[2]/NAME/res, where
 * aapt reads it.
 */
public class ExplodeAars {
    public static void main(String[] args) throws IOException {
        Path aars = Paths.get(args[0]);
        Path classes = Paths.get(args[1]);
        Path res = Paths.get(args[2]);
        // The class folder is created before the AAR folder is checked, so a run with no AAR
        // folder still leaves an empty class folder for later steps.
        Files.createDirectories(classes);
        if (!Files.isDirectory(aars)) {
            return;
        }
        try (Stream<Path> list = Files.list(aars)) {
            // The method reference lets the for-each loop walk the Stream; try-with-resources
            // closes the directory handle that Files.list holds open.
            for (Path aar : (Iterable<Path>) list::iterator) {
                String name = aar.getFileName().toString();
                if (!name.endsWith(".aar")) {
                    continue;
                }
                // Drops the 4-character ".aar", so "foo-1.0.aar" keeps its resources under
                // res/foo-1.0/res and apart from other AARs.
                name = name.substring(0, name.length() - 4);
                try (ZipFile zip = new ZipFile(aar.toFile())) {
                    for (ZipEntry e : java.util.Collections.list(zip.entries())) {
                        String n = e.getName();
                        if (e.isDirectory()) {
                            continue;
                        }
                        if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                            try (InputStream in = zip.getInputStream(e)) {
                                unjar(in, classes);
                            }
                        } else if (n.startsWith("res/")) {
                            // An entry "res/values/values.xml" of foo.aar lands at
                            // args[2]/foo/res/values/values.xml.
                            Path out = res.resolve(name).resolve(n);
                            Files.createDirectories(out.getParent());
                            try (InputStream in = zip.getInputStream(e)) {
                                Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * A jar nested in an AAR has no file of its own, so it is read as a stream rather than with
     * ZipFile. The wrapper is not closed here; the caller's try-with-resources closes the stream
     * under it.
     */
    private static void unjar(InputStream jar, Path to) throws IOException {
        ZipInputStream in = new ZipInputStream(jar);
        for (ZipEntry e = in.getNextEntry(); e != null; e = in.getNextEntry()) {
            // Skipping META-INF keeps each jar's manifest and signature files out of the merged
            // class folder.
            if (e.isDirectory() || e.getName().startsWith("META-INF/")) {
                continue;
            }
            Path out = to.resolve(e.getName());
            Files.createDirectories(out.getParent());
            // On a ZipInputStream, Files.copy reads only to the end of the current entry, and
            // getNextEntry then moves on to the next one.
            Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
        }
    }
}
