package unnamed;

public class AuthScheme {

    static final AuthScheme BASIC =  new AuthScheme("Basic");
    static final AuthScheme BEARER = new AuthScheme("Bearer");
    final String label;
    public static final int MAX_LENGTH = 2048;

    String getLabel(int guard) {
        try {
            return this.label;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "rq.ab(" + ')');
        }
    }

    AuthScheme(String label) {
        this.label = label;
    }

}
