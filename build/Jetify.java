// Rewrites the android.support references of the AARs in the given folders to androidx (the
// refresh layout is built on the support library), writing each AAR into the output folder.
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

public class Jetify {
    public static void main(String[] args) {
        Set<FileMapping> mappings = new HashSet<>();
        for (int i = 1; i < args.length; i++) {
            File[] aars = new File(args[i]).listFiles();
            if (aars == null) continue;
            for (File aar : aars) {
                mappings.add(new FileMapping(aar, new File(args[0] + "/" + new File(args[i]).getName(), aar.getName())));
            }
        }
        Processor.Companion.createProcessor3(ConfigParser.INSTANCE.loadDefaultConfig(), false, false, true, false, false, null)
                .transform2(mappings, true, false);
    }
}
