/*
 * Defines the design-token keys for a filled rich text editor. Each static field names either a
 * color role from ColorSchemeKeyTokens or a shape from ShapeKeyTokens. The fields are grouped by
 * state: default, focused, disabled and error. The class is abstract and has no instance members,
 * so callers only read the fields statically. The static initializer assigns each field exactly
 * once when the class is first used.
 */
package com.mohamedrejeb.richeditor.ui.material3.tokens;

public abstract class FiledRichTextEditorTokens {
    /**
     * Every field is a blank static final, so a new token must also be assigned in the static
     * block or the class will not compile.
     */
    public static final ColorSchemeKeyTokens ActiveIndicatorColor;
    public static final ColorSchemeKeyTokens CaretColor;
    public static final ColorSchemeKeyTokens ContainerColor;
    public static final ShapeKeyTokens ContainerShape;
    public static final ColorSchemeKeyTokens DisabledActiveIndicatorColor;
    public static final ColorSchemeKeyTokens DisabledInputColor;
    public static final ColorSchemeKeyTokens DisabledLabelColor;
    public static final ColorSchemeKeyTokens DisabledLeadingIconColor;
    public static final ColorSchemeKeyTokens DisabledSupportingColor;
    public static final ColorSchemeKeyTokens DisabledTrailingIconColor;
    public static final ColorSchemeKeyTokens ErrorActiveIndicatorColor;
    public static final ColorSchemeKeyTokens ErrorFocusCaretColor;
    public static final ColorSchemeKeyTokens ErrorLabelColor;
    public static final ColorSchemeKeyTokens ErrorLeadingIconColor;
    public static final ColorSchemeKeyTokens ErrorSupportingColor;
    public static final ColorSchemeKeyTokens ErrorTrailingIconColor;
    public static final ColorSchemeKeyTokens FocusActiveIndicatorColor;
    public static final ColorSchemeKeyTokens FocusLabelColor;
    public static final ColorSchemeKeyTokens FocusLeadingIconColor;
    public static final ColorSchemeKeyTokens FocusSupportingColor;
    public static final ColorSchemeKeyTokens FocusTrailingIconColor;
    public static final ColorSchemeKeyTokens InputColor;
    public static final ColorSchemeKeyTokens InputPlaceholderColor;
    public static final ColorSchemeKeyTokens LabelColor;
    public static final ColorSchemeKeyTokens LeadingIconColor;
    public static final ColorSchemeKeyTokens SupportingColor;
    public static final ColorSchemeKeyTokens TrailingIconColor;

    static {
        TypographyKeyTokens unused = TypographyKeyTokens.BodyLarge;
        // The container uses SurfaceVariant, while the plain indicator and icons below use
        // OnSurfaceVariant, so content contrasts with its background.
        ContainerColor = ColorSchemeKeyTokens.SurfaceVariant;
        ActiveIndicatorColor = ColorSchemeKeyTokens.OnSurfaceVariant;
        CaretColor = ColorSchemeKeyTokens.Primary;
        // Focus changes the indicator from OnSurfaceVariant to Primary, the same role as the
        // caret.
        FocusActiveIndicatorColor = ColorSchemeKeyTokens.Primary;
        InputPlaceholderColor = ColorSchemeKeyTokens.OnSurfaceVariant;
        FocusLeadingIconColor = ColorSchemeKeyTokens.OnSurfaceVariant;
        LeadingIconColor = ColorSchemeKeyTokens.OnSurfaceVariant;
        FocusTrailingIconColor = ColorSchemeKeyTokens.OnSurfaceVariant;
        TrailingIconColor = ColorSchemeKeyTokens.OnSurfaceVariant;
        LabelColor = ColorSchemeKeyTokens.OnSurfaceVariant;
        // The label also switches to Primary on focus, but the focused icons and supporting text
        // keep their unfocused role.
        FocusLabelColor = ColorSchemeKeyTokens.Primary;
        SupportingColor = ColorSchemeKeyTokens.OnSurfaceVariant;
        FocusSupportingColor = ColorSchemeKeyTokens.OnSurfaceVariant;
        InputColor = ColorSchemeKeyTokens.OnSurface;
        // All disabled tokens share OnSurface with InputColor, so the role alone does not tell
        // disabled parts apart from enabled input.
        DisabledInputColor = ColorSchemeKeyTokens.OnSurface;
        DisabledLeadingIconColor = ColorSchemeKeyTokens.OnSurface;
        DisabledTrailingIconColor = ColorSchemeKeyTokens.OnSurface;
        DisabledLabelColor = ColorSchemeKeyTokens.OnSurface;
        DisabledActiveIndicatorColor = ColorSchemeKeyTokens.OnSurface;
        DisabledSupportingColor = ColorSchemeKeyTokens.OnSurface;
        // Error tokens map to Error, except the leading icon, which stays OnSurfaceVariant as in
        // the default state.
        ErrorFocusCaretColor = ColorSchemeKeyTokens.Error;
        ErrorLeadingIconColor = ColorSchemeKeyTokens.OnSurfaceVariant;
        ErrorTrailingIconColor = ColorSchemeKeyTokens.Error;
        ErrorActiveIndicatorColor = ColorSchemeKeyTokens.Error;
        ErrorLabelColor = ColorSchemeKeyTokens.Error;
        ErrorSupportingColor = ColorSchemeKeyTokens.Error;
        // The shape key rounds only the top corners, unlike the color fields above.
        ContainerShape = ShapeKeyTokens.CornerExtraSmallTop;
    }
}
