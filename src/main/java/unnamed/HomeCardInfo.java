package unnamed;

/** The home title card and the red-dot flags of the six main icons, as HomeCardManager fills them. */
public class HomeCardInfo {
    /**
     * Fields not filled stay 0 for ints and null for strings.
     */
    public int cardId, cardStatus, junkId, junkFlag, virusId, virusFlag, recommendId, recommendFlag,
            boostId, boostFlag, extraId, extraFlag, cpuId, cpuFlag;
    public String titleText, buttonText, summary;
}
