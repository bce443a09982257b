// Stand-in for richeditor-compose's RichTextMaxImageWidthProvider, which the served 1.0.0-rc13 lacks: the type only.
package com.mohamedrejeb.richeditor.model

class RichTextMaxImageWidthProvider
