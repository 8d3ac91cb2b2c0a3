package unnamed;


// Matches an analysis summary line: tempo, bar count, decode time, analysis time and thread count.
public abstract class AnalysisLogPatterns {
    /**
     * Captures five groups in this order: tempo, which may use a comma decimal, then bars, decode
     * ms, analysis ms and threads.
     */
    public static final cg7 analysisPattern = new cg7(
            "^analysed .*?: ([0-9]+(?:[.,][0-9]+)?) BPM(?: steady| \\(tail grid\\)| \\(no grid\\))?"
                    + ", ([0-9]+) bars, key -?[0-9]+"
                    + ", decode ([0-9]+) ms \\(bytes [0-9]+ ms, [0-9]+(?:[.,][0-9]+)? MB, convert [0-9]+ ms, [0-9]+ restarts\\)"
                    + ", analysis ([0-9]+) ms on ([0-9]+) threads"
                    + "(?: \\| grids refused: .*)?$");
}
