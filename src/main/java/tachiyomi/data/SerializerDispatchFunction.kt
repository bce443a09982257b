/*
 * Maps one argument to a result by classId and gathers small unrelated callbacks: table-change
 * notification, list keys and content types, a month-switch animation, serial descriptor builders
 * for XML node types, debug strings for XML values, and XML config setup. Each branch casts p1 to
 * the type it expects, so any other argument throws ClassCastException. Several ids share
 * identical bodies: 0, 28 and every unlisted id emit "categories", and the pairs 2 and 4, 3 and 5,
 * 11 and 12, 21 and 22, and 26 and 27 each match.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package tachiyomi.data

import androidx.compose.animation.AnimatedContentTransitionScopeImpl
import androidx.compose.animation.SizeTransform
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.togetherWith
import androidx.compose.animation.using
import java.time.YearMonth
import javax.xml.namespace.QName
import kotlin.reflect.KClass
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.buildSerialDescriptor
import mihon.feature.upcoming.UpcomingUIModel
import nl.adaptivity.xmlutil.EventType
import nl.adaptivity.xmlutil.Namespace
import nl.adaptivity.xmlutil.XmlEvent
import nl.adaptivity.xmlutil.dom2.ElementSerializer
import nl.adaptivity.xmlutil.dom2.NodeSerializer
import nl.adaptivity.xmlutil.serialization.DefaultXmlSerializationPolicy
import nl.adaptivity.xmlutil.serialization.FormatCache
import nl.adaptivity.xmlutil.serialization.PolyInfo
import nl.adaptivity.xmlutil.serialization.XmlConfig
import nl.adaptivity.xmlutil.serialization.impl.QNameMap
import nl.adaptivity.xmlutil.serialization.structure.XmlDescriptor
import nl.adaptivity.xmlutil.serialization.structure.XmlOrderNode
import nl.adaptivity.xmlutil.util.CompactFragmentSerializer
import org.intellij.markdown.flavours.gfm.StrikeThroughDelimiterParser
import org.koin.ext.getFullName
import tachiyomi.domain.chapter.model.Chapter

@OptIn(InternalSerializationApi::class)
private class SerializerDispatchFunction(classId: Int) : (Any?) -> Any? {
    /**
     * Fixed at construction, so an instance always takes the same branch.
     */
    private val classId: Int = classId

    override fun invoke(p1: Any?): Any? {
        when (classId) {
            // Emits the same table name as the notifyQueries lambda in CategoriesQueries.insert.
            0 -> {
                val emit = p1 as Function1<String, Unit>
                emit.invoke("categories")
                return Unit
            }
            // Returns the chapter number as a selector value.
            1 -> {
                val it = p1 as Chapter
                return it.chapterNumber
            }
            // Builds a key from the model's hash code, so 42 gives "upcoming-42"; models with
            // equal hash codes get equal keys.
            2 -> {
                val it = p1 as UpcomingUIModel
                return "upcoming-${it.hashCode()}"
            }
            // The when is exhaustive over Header and Item, so each model maps to one of two
            // content type strings.
            3 -> {
                val it = p1 as UpcomingUIModel
                return when (it) {
                    is UpcomingUIModel.Header -> "header"
                    is UpcomingUIModel.Item -> "item"
                }
            }
            4 -> {
                val it = p1 as UpcomingUIModel
                return "upcoming-${it.hashCode()}"
            }
            5 -> {
                val it = p1 as UpcomingUIModel
                return when (it) {
                    is UpcomingUIModel.Header -> "header"
                    is UpcomingUIModel.Item -> "item"
                }
            }
            6 -> {
                val scope = p1 as AnimatedContentTransitionScopeImpl<*>
                // Compares months to choose a direction. For a later target, new content slides in
                // from the right and old content leaves to the left, and this is reversed for an
                // earlier month.
                val goingForward = (scope.targetState as YearMonth) > (scope.initialState as YearMonth)
                // The slides use the full width passed in as it, and every slide and fade runs 200
                // ms. SizeTransform with clip false lets content draw outside its bounds while the
                // size animates.
                return (
                    slideInHorizontally(animationSpec = tween(durationMillis = 200)) { if (goingForward) it else -it }
                        .plus(
                            fadeIn(
                                animationSpec = tween(durationMillis = 200)
                            )
                        )
                    )
                    .togetherWith(
                        slideOutHorizontally(animationSpec = tween(durationMillis = 200)) { if (goingForward) -it else it }
                            .plus(
                                fadeOut(
                                    animationSpec = tween(durationMillis = 200)
                                )
                            )
                    )
                    .using(SizeTransform(clip = false))
            }
            // Declares two required string elements, prefix then namespaceURI.
            7 -> {
                val builder = p1 as ClassSerialDescriptorBuilder
                val serializer = String.serializer()
                builder.element("prefix", serializer.descriptor)
                builder.element("namespaceURI", serializer.descriptor)
                return Unit
            }
            // Only localPart is required; namespace and prefix are optional.
            8 -> {
                val builder = p1 as ClassSerialDescriptorBuilder
                val serializer = String.serializer()
                builder.element("namespace", serializer.descriptor, isOptional = true)
                builder.element("localPart", serializer.descriptor)
                builder.element("prefix", serializer.descriptor, isOptional = true)
                return Unit
            }
            // Builds a numbered prefix name, so 3 becomes "ns3".
            9 -> {
                val it = p1 as Int
                return "ns$it"
            }
            // Formats the attribute as name, " = ", value and a trailing space, so localName "id"
            // with value "7" gives "id = 7 ".
            10 -> {
                val attribute = p1 as XmlEvent.Attribute
                return ((attribute.localName + " = ") + attribute.value) + ' '
            }
            // Comment events are wrapped back in comment markers, so text " x " gives "<!-- x
            // -->"; any other text event returns its text unchanged.
            11 -> {
                val value = p1 as XmlEvent.TextEvent
                return when (value.eventType) {
                    EventType.COMMENT -> "<!--${value.text}-->"
                    else -> value.text
                }
            }
            12 -> {
                val event = p1 as XmlEvent.TextEvent
                return when (event.eventType) {
                    EventType.COMMENT -> "<!--${event.text}-->"
                    else -> event.text
                }
            }
            // Only localname is required; namespace, attributes and the list of child nodes may be
            // absent.
            13 -> {
                val builder = p1 as ClassSerialDescriptorBuilder
                val serializer = String.serializer()
                builder.element("namespace", serializer.descriptor, isOptional = true)
                builder.element("localname", serializer.descriptor)
                builder.element("attributes", ElementSerializer.attrSerializer.descriptor, isOptional = true)
                builder.element("content", ListSerializer(NodeSerializer).descriptor, isOptional = true)
                return Unit
            }
            // The element slot uses an empty contextual descriptor, so its concrete serializer is
            // resolved from context.
            14 -> {
                val builder = p1 as ClassSerialDescriptorBuilder
                builder.element("text", String.serializer().descriptor)
                builder.element(
                    "element",
                    buildSerialDescriptor(
                        "element",
                        SerialKind.CONTEXTUAL
                    ) {
                    }
                )
                return Unit
            }
            // Declares two required elements: a type string, and a value described by
            // NodeSerializer's element descriptor.
            15 -> {
                val builder = p1 as ClassSerialDescriptorBuilder
                builder.element("type", String.serializer().descriptor)
                builder.element("value", NodeSerializer.elemDescr)
                return Unit
            }
            // Adds no elements, so the built descriptor is empty.
            16 -> {
                p1 as ClassSerialDescriptorBuilder
                return Unit
            }
            17 -> {
                val builder = p1 as XmlConfig.Builder
                // If getting the shared cache throws, runCatching falls back to FormatCache.Dummy
                // instead of failing the config setup.
                val cache: FormatCache = runCatching {
                    StrikeThroughDelimiterParser.defaultSharedFormatCache()
                }.getOrElse {
                    FormatCache.Dummy
                }
                val policy = DefaultXmlSerializationPolicy.Builder().apply {
                    this.formatCache = cache
                }
                // The policy is built from a builder that carries only the chosen cache, and it
                // replaces the policy the config builder held.
                builder.policy = DefaultXmlSerializationPolicy(policy)
                return Unit
            }
            18 -> {
                val descriptor = p1 as XmlDescriptor
                return descriptor.tagName.toString()
            }
            // PolyInfo values render as the tag name followed by the output kind in parentheses;
            // anything else uses toString.
            19 -> {
                val info = p1
                return if (info is PolyInfo) {
                    "${info.tagName} (${info.descriptor.outputKind})"
                } else {
                    info.toString()
                }
            }
            // Re-keys the entry by the QName's local part and drops namespace and prefix, so names
            // that differ only by namespace produce the same key.
            20 -> {
                val entry = p1 as Map.Entry<*, *>
                val localPart = (entry.key as QName).localPart
                val value = entry.value
                return QNameMap.SimpleEntry(localPart, value)
            }
            // Renders the node by its element index only.
            21 -> {
                val element = p1 as XmlOrderNode
                return element.elementIdx.toString()
            }
            22 -> {
                val element = p1 as XmlOrderNode
                return element.elementIdx.toString()
            }
            23 -> {
                val ns = p1 as Namespace
                return ("${ns.prefix} -> ${ns.namespaceURI}")
            }
            // Both namespaces and content are required elements.
            24 -> {
                val builder = p1 as ClassSerialDescriptorBuilder
                builder.element("namespaces", CompactFragmentSerializer.namespacesSerializer.descriptor)
                builder.element("content", String.serializer().descriptor)
                return Unit
            }
            25 -> {
                val type = p1 as KClass<*>
                return type.getFullName()
            }
            // Trims leading and trailing whitespace.
            26 -> {
                val text = p1 as String
                return text.trim()
            }
            27 -> {
                val text = p1 as String
                return text.trim()
            }
            28 -> {
                val emit = p1 as Function1<String, Unit>
                emit.invoke("categories")
                return Unit
            }
            else -> {
                // Any id not matched above lands here and emits "categories".
                val emit = p1 as Function1<String, Unit>
                emit.invoke("categories")
                return Unit
            }
        }
    }
}
