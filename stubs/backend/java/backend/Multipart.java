// Part of the replacement backend: reads multipart/form-data bodies (text parts as parameters,
// file parts kept by their field name as "<name>.bytes" in Base64 and their file name).
package backend;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;

class Multipart {
    static void parse(String contentType, byte[] body, Map<String, String> into) {
        String boundary = "--" + contentType.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String head = part.substring(0, split);
            String content = part.substring(split + 4, Math.max(split + 4, part.length() - 2));
            // the part's name="…", not the filename="…" after it
            String name = head.replaceAll("(?s).*?;\\s*name=\"([^\"]*)\".*", "$1");
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (head.contains("filename=\"")) {
                into.put(name + ".filename", head.replaceAll("(?s).*filename=\"([^\"]*)\".*", "$1"));
                into.put(name + ".bytes", Base64.getEncoder().encodeToString(bytes));
            } else {
                into.put(name, new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }
}
