package ir.garbenex.ui.design

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** The small dot between two parts of a meta line; [color] defaults to the content colour. */
@Composable
fun MetaDot(color: Color = Color.Unspecified, modifier: Modifier = Modifier) {
    Text("•", modifier.padding(horizontal = 6.dp), color = color, fontSize = 8.sp, maxLines = 1)
}
